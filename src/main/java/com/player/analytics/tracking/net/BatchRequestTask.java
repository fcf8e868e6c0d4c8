package com.player.analytics.tracking.net;

import android.os.AsyncTask;

import java.util.List;

/**
 * Sends queued tracker events one after another, in queue order: hosts and data line up by index.
 */
public class BatchRequestTask extends AsyncTask<Void, Void, Void> {
	private final List<String> hosts;
	private final List<List> data;

	public BatchRequestTask(List<String> hosts, List<List> data) {
		this.hosts = hosts;
		this.data = data;
	}

	@Override
	protected Void doInBackground(Void... unused) {
		// hosts sets the count, so data needs at least as many entries. The sends run one after
		// another, each waiting for the one before.
		for (int i = 0; i < hosts.size(); i++) {
			RequestTask.send(hosts.get(i), data.get(i));
		}
		return null;
	}
}
