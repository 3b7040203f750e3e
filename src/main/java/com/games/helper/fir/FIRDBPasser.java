/*
 * Turns Firebase Realtime Database snapshots into plain values. getConfig reads string and number
 * fields from the config node and hands the strings to the native onGetConfig of
 * FIRDatabaseHelper's shared instance, while getIdxAdsShow reads ad fields from a snapshot.
 */
package com.games.helper.fir;

import com.google.firebase.database.DataSnapshot;

import java.util.HashMap;

public class FIRDBPasser {

	public static void getConfig(DataSnapshot dataSnapshot) {
		try {
			// A missing node or an empty map sends nothing to the native side, rather than sending
			// blank config.
			if (dataSnapshot == null || !dataSnapshot.exists()) {
				return;
			}

			HashMap data = (HashMap) dataSnapshot.getValue();
			if (data == null || data.isEmpty()) {
				return;
			}

			// get config
			String headerForget = (String)data.get("header_forgot");
			String syntaxForget = (String)data.get("syntax_forgot");
			String useDomain = (String)data.get("use_domain");
			Long statusWriteDid = (Long)data.get("status_write_did");
			Long rate4Emu = (Long)data.get("rate_4_emu");
			String hotNum = (String)data.get("hot_num");
			String linkPolicy = (String) data.get("link_policy");

			// Absent keys become empty strings, so onGetConfig receives non-null values.
			if (headerForget == null) headerForget = "";
			if (syntaxForget == null) syntaxForget = "";
			if (useDomain == null) useDomain = "";
			if (hotNum == null) hotNum = "";
			if (linkPolicy == null) linkPolicy = "";

			FIRDatabaseHelper.getInstance().onGetConfig(headerForget, syntaxForget, useDomain, hotNum, linkPolicy);
			if (statusWriteDid != null) statusWriteDid.intValue();
			if (rate4Emu != null) rate4Emu.intValue();
		} catch (Exception ex) {
			// If a field is stored with a different type, its cast throws; the exception is
			// printed and no config is passed on.
			ex.printStackTrace();
		}
	}

	public static void getIdxAdsShow(DataSnapshot dataSnapshot) {
		HashMap data = (HashMap)dataSnapshot.getValue();
		if (data == null) {
			return;
		}

		String step = (String)data.get("step"); // UPDATE + GET + DES(ko su dung)
		String des = (String)data.get("des"); // mo ta rieng
		long lFullTimeShow = (Long)data.get("deltaTimeShowFull");
	}
}
