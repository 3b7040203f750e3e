/*
 * Subscribes to the game_config node of the Firebase Realtime Database and passes each snapshot to
 * FIRDBPasser.getConfig, which calls onGetConfig on the shared instance. The static mQuery and
 * mListener fields hold the single active subscription.
 */
package com.games.helper.fir;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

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
	static DatabaseReference mQuery;
	static ValueEventListener mListener;

	//constructors
	public FIRDatabaseHelper() {
	}

	public static void getConfig() {
		FirebaseDatabase database = FirebaseDatabase.getInstance();

		// The earlier listener is removed first so that repeated getConfig calls do not stack
		// subscriptions that would each deliver the config.
		if (mQuery != null && mListener != null) {
			mQuery.removeEventListener(mListener);
			mListener = null;
		}

		mQuery = database.getReference("game_config");
		// addValueEventListener fires once with the current data and again on every change, so the
		// native side can receive the config several times.
		mListener = mQuery.addValueEventListener(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				FIRDBPasser.getConfig(dataSnapshot);
			}

			@Override
			public void onCancelled(DatabaseError databaseError) {
				//error
			}
		});
	}

	public static void getIdxShowAds() {
	}


	// JNI
	public native void onGetConfig(String headerForget, String syntaxForget, String useDomain, String hotNum, String linkPolicy);
}
