/*
 * Downloads one image over HTTP on a background thread and hands the decoded bitmap to a list
 * row's image holder. The URL comes from the constructor, not from the execute arguments.
 */
package norroren.com.voc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FeedbackImageDownloadAsyncTask extends AsyncTask<String, Void, Void> {
    public String imageUrl;
    public Bitmap downloadedImage;
    public FeedbackListAdapter.ImageViewHolder imageViewHolder;

   public FeedbackImageDownloadAsyncTask(String url, FeedbackListAdapter.ImageViewHolder viewHolder){
       super();
       this.imageUrl = url;
       this.imageViewHolder = viewHolder;
   }

    @Override
    public Void doInBackground(String... voids) {
        InputStream inputStream;
        try{
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            inputStream = connection.getInputStream();
        }catch(Exception e){
            e.printStackTrace();
            inputStream = null;
        }
        // If opening the stream failed it is null, and BitmapFactory.decodeStream then returns
        // null, so no bitmap is delivered.
        downloadedImage = BitmapFactory.decodeStream(inputStream);

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Runs on the UI thread; a failed download or a missing holder leaves the row untouched.
        if(imageViewHolder != null && downloadedImage != null){
            imageViewHolder.setImageBitmap(downloadedImage);
        }
    }
}
