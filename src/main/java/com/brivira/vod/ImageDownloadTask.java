/*
 * Downloads one image from the first URL given and, on the UI thread, shows it in the given view
 * only while the main screen and payment flow are still active.
 */
package com.brivira.vod;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

// download an image into the given view
class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {
	
	final SmartPayDialog owner;
	
	final ImageView imageView;
	
	protected ImageDownloadTask(SmartPayDialog smartPayDialog, ImageView imageView) {
		
		owner = smartPayDialog;
		
		this.imageView = imageView;
	}
	
	@Override
    protected Bitmap doInBackground(String... urls) {
		Bitmap bmp = null;
        try {
            URL urlImage = new URL(urls[0]);
            InputStream in = urlImage.openStream();
            // decodeStream yields null for undecodable data, and any exception also leaves null;
            // both cases are ignored after the task.
            bmp = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    @Override
    protected void onPostExecute(Bitmap result) 
    {
        // A result that arrives after the dialog's flow ended is discarded rather than set on a
        // stale view.
        if(VodActivity.mainScreenAlive && owner.processing && result != null) 
        {
			if(imageView != null) {
				imageView.setImageBitmap(result);
			}

        }
    }

//==========================================================================
}
