/*
 * Reads and writes text files in the app's private internal storage through Context, and can also
 * read or write a stream handed in by the caller. A single shared instance is built from the first
 * Context passed to getInstance. Text is decoded in fixed-size character blocks and encoded with
 * the platform default charset, so the write and read methods use the same encoding.
 */
package norroren.com.task;

import android.content.Context;

import norroren.com.Constant;
import norroren.com.norroren_interface.File;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class InternalStorageTask implements File {


    public static InternalStorageTask instance = null;
    public Context context;

    // Constructor with cache singleton
    public InternalStorageTask(Context context) {
        this.context = context;
    }

    // Method to get single instance of the singleton class
    public static InternalStorageTask getInstance(Context context) {
        // Only the first call creates the instance, so Contexts passed in later calls are ignored.
        if (instance == null) {
            instance = new InternalStorageTask(context);
        }
        return instance;
    }


    public boolean isFileExist(String name){
        // java.io.File is written out in full because the implemented interface is also named
        // File. getFileStreamPath resolves the name in the same private directory that
        // openFileInput reads.
        java.io.File file = context.getFileStreamPath(name);
        return file.exists();
    }

    @Override
    public String read(String filePath) throws IOException {
        //Reading content from file.
        FileInputStream inputStream = context.openFileInput(filePath);

        InputStreamReader isr = new InputStreamReader(inputStream);
        char[] inputBuffer= new char[Constant.DEFAULT_VALUE.READ_BLOCK_SIZE];
        String content = new String();
        int charRead;

        // read returns -1 at end of stream, which ends the loop. Each block is appended to the
        // growing content string.
        while ((charRead = isr.read(inputBuffer))>0)
        {     //---convert the chars to a String---
            String readString =
                    String.copyValueOf(inputBuffer, 0,
                            charRead);
            content += readString;
        }
        isr.close();

        return content;
    }

    @Override
    public void write(String filePath, String content) throws IOException {

        //write content to file.
        FileOutputStream outputStream = context.openFileOutput(filePath, Context.MODE_PRIVATE);
        // MODE_PRIVATE replaces any existing content of the file instead of appending to it.
        outputStream.write(content.getBytes());
        outputStream.close();

    }

    @Override
    public void write(OutputStream outputStream, String content) throws IOException {

        //write content to file.
        outputStream.write(content.getBytes());
        // Closes the caller's stream, so the stream can't be used after this call.
        outputStream.close();

    }

    @Override
    public String read(InputStream inputStream) throws IOException {
        //Reading content from file.
        InputStreamReader isr = new InputStreamReader(inputStream);
        char[] inputBuffer= new char[Constant.DEFAULT_VALUE.READ_BLOCK_SIZE];
        String content = new String();
        int charRead;

        while ((charRead = isr.read(inputBuffer))>0)
        {     //---convert the chars to a String---
            String readString =
                    String.copyValueOf(inputBuffer, 0,
                            charRead);
            content += readString;
        }
        // Closing the reader also closes the stream that was passed in.
        isr.close();
        return content;

    }

}
