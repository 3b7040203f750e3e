package com.games.helper.fir;

import com.google.firebase.database.a_2;
import com.google.firebase.database.b_2;
import com.google.firebase.database.f_2;
import com.google.firebase.database.j;
import com.google.firebase.database.l;

public class FIRDatabaseHelper {
	// singleton
	static FIRDatabaseHelper mInstance;
	public static FIRDatabaseHelper getInstance() {
		if (mInstance == null) {
			mInstance = new FIRDatabaseHelper();
		}

		return mInstance;
	}

	// var
	static j mQuery;
	static l mListener;

	//constructors
	public FIRDatabaseHelper() {
	}

	public static void getConfig() {
		f_2 database = f_2.a();

		if (mQuery != null && mListener != null) {
			mQuery.b(mListener);
			mListener = null;
		}

		mQuery = database.a("game_config");
		mListener = mQuery.a(new l() {
			@Override
			public void a(a_2 dataSnapshot) {
				FIRDBPasser.getConfig(dataSnapshot);
			}

			@Override
			public void a(b_2 databaseError) {
				//error
			}
		});
	}

	public static void getIdxShowAds() {
	}


	// JNI
	public native void onGetConfig(String headerForget, String syntaxForget, String useDomain, String hotNum, String linkPolicy);
}
