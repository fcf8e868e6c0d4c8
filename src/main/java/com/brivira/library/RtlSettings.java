package com.brivira.library;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.widget.RelativeLayout;

/**
 * The right-to-left switch and font asset shared by the C_* views, the RelativeLayout mirroring
 * they call once on attach, and the DownloadManager queries of DownloadReceiver.
 */
public class RtlSettings {

	// The one RTL flag; the C_* views mirror themselves when it is set.
	public static boolean isRtl = false;
	// Asset path of the typeface for C_B, C_TV and EditTextBase; null keeps the default font.
	public static String fontAsset = null;

	// Status and reason of the last updateDownloadStatus query; 0 when the id was not found.
	public static int lastStatus = 0;
	public static int lastReason = 0;

	/**
	 * Swaps the left and right rules (LEFT_OF/RIGHT_OF, ALIGN_LEFT/ALIGN_RIGHT,
	 * ALIGN_PARENT_LEFT/ALIGN_PARENT_RIGHT) and the left and right margins, and returns the same
	 * params. Applying it twice restores the original.
	 */
	public static RelativeLayout.LayoutParams mirrorLayoutParams(RelativeLayout.LayoutParams params) {
		int[] rules = params.getRules();
		swapRules(params, rules, RelativeLayout.LEFT_OF, RelativeLayout.RIGHT_OF);
		swapRules(params, rules, RelativeLayout.ALIGN_LEFT, RelativeLayout.ALIGN_RIGHT);
		swapRules(params, rules, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_RIGHT);

		// Margins are swapped together with the rules; a rule whose subject is 0 is simply
		// removed.
		int left = params.leftMargin;
		params.leftMargin = params.rightMargin;
		params.rightMargin = left;
		return params;
	}

	private static void swapRules(RelativeLayout.LayoutParams params, int[] rules, int verb1, int verb2) {
		// Both subjects are read before either addRule call, so the second call does not see the
		// first call's change.
		int subject1 = rules[verb1];
		int subject2 = rules[verb2];
		// addRule with subject 0 removes the rule.
		params.addRule(verb1, subject2);
		params.addRule(verb2, subject1);
	}

	/**
	 * Queries the DownloadManager for the download and leaves its status and reason in lastStatus
	 * and lastReason (both 0 when the id is unknown).
	 */
	public static void updateDownloadStatus(Context context, long id) {
		// Reset first, so a failed or empty query leaves 0 rather than the previous download's
		// values.
		lastStatus = 0;
		lastReason = 0;
		Cursor cursor = queryDownload(context, id);
		if (cursor == null)
			return;
		try {
			if (cursor.moveToFirst()) {
				lastStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
				lastReason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
			}
		} finally {
			// Closed in finally, on both the found and the not-found paths.
			cursor.close();
		}
	}

	/**
	 * The download's percentage as the app stores it: 100 once successful, -2 when failed, -1 when
	 * the id is unknown, otherwise the bytes so far against the total (0 while the total is not
	 * known, at most 99 until the download is successful).
	 */
	public static int getDownloadProgress(Context context, long id) {
		Cursor cursor = queryDownload(context, id);
		if (cursor == null)
			return -1;
		try {
			if (!cursor.moveToFirst())
				return -1;
			int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
			if (status == DownloadManager.STATUS_SUCCESSFUL)
				return 100;
			if (status == DownloadManager.STATUS_FAILED)
				return -2;
			long soFar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
			long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
			// A total of 0 or less means the size is unknown yet; this also avoids dividing by
			// zero.
			if (total <= 0)
				return 0;
			// Computed as long, so large files do not overflow. 512 of 1024 bytes gives 50; 1024
			// of 1024 gives 100, capped to 99 until the status is successful.
			return (int) Math.min(99, soFar * 100 / total);
		} finally {
			cursor.close();
		}
	}

	private static Cursor queryDownload(Context context, long id) {
		DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		// No download service counts as an unknown id.
		if (manager == null)
			return null;
		return manager.query(new DownloadManager.Query().setFilterById(id));
	}
}
