/*
 * Loads the text file animation.txt from AppSettings.basePath into the shared static field data,
 * fetching it as a URL when AppSettings.startSequence is 1 and reading it as a local file
 * otherwise. Both readers decode the stream as "Unicode" and join the lines with no separator. The
 * static flag loaded is cleared on entry and set only after a read succeeds, so callers check
 * loaded before they use data.
 */
package animation;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import logging.Logger;

public class AnimationDataLoader{
	public static boolean loaded = false;
	public static String data ="";
	
	 /**
	  * Both flags are fixed at true, so this returns true and the internet path never stops early
	  * here.
	  */
	 public static boolean isNetworkAvailable() {
	        boolean haveConnectedWifi = true;
	        boolean haveConnectedMobile = true;
	        return haveConnectedWifi || haveConnectedMobile;
	    }

	public static void load_data_from_file() {
		AnimationDataLoader.loaded = false;
		int source = AppSettings.startSequence;
		// source 1 means the files are read from the internet
		if(source == 1) get_data_from_internet();
		else  get_data_from_device();
	}

	public static void get_data_from_device(){
		data = "";
        String urls=AppSettings.basePath + "/" + "animation.txt";
		try {
			FileInputStream is = new FileInputStream(urls);
			BufferedReader reader = new BufferedReader(new InputStreamReader(is,"Unicode"));
			StringBuilder sb = new StringBuilder();
			String line;
			while((line = reader.readLine()) != null){
				// Lines are joined without any separator, so a file holding "a" and "b" on two
				// lines yields "ab".
				sb.append("" + line);
			}
			is.close();
			Logger.i("Local : Downloaded: " + sb.toString());
			data = sb.toString();
			loaded = true;
		} catch (Exception e) {
			// On any failure the exception is printed, data stays empty and loaded stays false.
			e.printStackTrace();
		} 

	}
	
	public static void get_data_from_internet(){
		data = "";
        if(!isNetworkAvailable()) return;
        
        // Here basePath must form a URL rather than a file path.
        String urls=AppSettings.basePath + "/" + "animation.txt";
        InputStream inS = null;

		try {
			URL url = new URL(urls);
			URLConnection ucon = url.openConnection();
			inS = ucon.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(inS,"Unicode"));
			StringBuilder sb = new StringBuilder();
			String line;
			while((line = reader.readLine()) != null){
				sb.append("" + line);
			}
			inS.close();
			Logger.i("Internet : Downloaded: " + sb.toString());
			data = sb.toString();
			loaded = true;
			
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

    	
}
