/*
 * Reads CPU details from the kernel: frequency limits by running cat on the cpu0 cpufreq files,
 * the model name and detail lines from /proc/cpuinfo, and the core count from the entries in
 * /sys/devices/system/cpu. It also reads the Wi-Fi MAC address through the stored Context. Each
 * method opens and closes its own reader or process, so the methods share no state and can be
 * called in any order.
 */
package com.brinedor.helpr.memorymanager;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class CPUInfo {

	/**
	 * Used only by getMacAddress2 to reach the Wi-Fi system service.
	 */
	Context context;

    public CPUInfo(Context context){
        this.context=context;
    }

    public String getMacAddress2(){
        WifiManager wifiMan = (WifiManager) this.context.getSystemService(
                Context.WIFI_SERVICE);
        // Without a WifiManager there is nothing to query, so an empty string is returned.
        if(wifiMan==null)
        		return "";
        WifiInfo wifiInf = wifiMan.getConnectionInfo();

        return wifiInf.getMacAddress();
    }

    
	public String getMaxFrequency() {
		String result ;
		Process in = null;
		// The result is built from the cat process's standard output, read in 24-byte chunks and
		// trimmed at the end; any IOException turns it into "N/A".
		try {
			result="";
			String[] command={"/system/bin/cat",
					"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
			
			in = new ProcessBuilder(command).start();
			InputStream myIS = in.getInputStream();
		    byte[] re = new byte[24];
		     while(myIS.read(re)!= -1){
		    	 result=result+new String(re);
		     }
		     myIS.close();
		} catch (IOException e) {
			e.printStackTrace();
			result = "N/A";
		} finally {
			// The process is destroyed in finally, so it is released on both the success and the
			// failure path.
			if (in != null) {
				in.destroy();
			}
		}
		
		return result.trim();
	}
	
	public String getMinFrequency() {
		String result ;
		Process in = null;
		try {
			result="";
			String[] command={"/system/bin/cat",
					"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"};
			
			in = new ProcessBuilder(command).start();
			InputStream myIS = in.getInputStream();
		    byte[] re = new byte[24];
		     while(myIS.read(re)!= -1){
		    	 result=result+new String(re);
		     }
		     myIS.close();
		} catch (IOException e) {
			e.printStackTrace();
			result = "N/A";
		} finally {
			if (in != null) {
				in.destroy();
			}
		}
		
		return result.trim();
	}
	
	
    /* 
     * 获取CPU名字
     * @return
     */ 
    public String getCpuModel() {      
        BufferedReader br = null;
        try {    
            FileReader fr = new FileReader("/proc/cpuinfo");    
            br = new BufferedReader(fr);    
            String text = br.readLine();    
            // The limit of 2 keeps any later colons inside the value, so "Processor : ARMv7 rev 2"
            // yields "ARMv7 rev 2".
            String[] array = text.split(":\\s+", 2);    
            for (int i = 0; i < array.length; i++) {    
            }    
            return array[1];    
        } catch (FileNotFoundException e) {    
            e.printStackTrace();    
        } catch (IOException e) {    
            e.printStackTrace();    
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }     
        // Reached only when opening or reading /proc/cpuinfo throws, so callers must handle null.
        return null;     
    }    
	
	/** 
     * 获取CPU信息 
     * @return 
     */  
    public String[] getCpuDetails() {  
      BufferedReader reader = null;
      
      // Both slots start as empty strings, so an IOException part-way leaves non-null entries and
      // returns whatever was filled so far.
      String[] strings = new String[]{"",""};
           
      try  
      {  
        FileReader fileReader = new FileReader("/proc/cpuinfo");  
        reader = new BufferedReader(fileReader, 8192);  
        String line = reader.readLine();  
        String[] tokens = line.split("\\s+");   
        // Tokens 0 and 1 are the key and the colon. For "Processor : ARMv7 rev 2", slot 0 becomes
        // "ARMv7 rev 2 ", with a trailing space.
        for (int i = 2; i < tokens.length; i++)  
        {  
            strings[0] = strings[0] + tokens[i] + " ";  
        }  
                 
        line = reader.readLine();  
        tokens = line.split("\\s+");  
        // Only the third token of the second line is kept, which is the first word of its value.
        strings[1] += tokens[2];
        reader.close();  
      } catch (IOException e)  {
      }  
      return strings;  
    }
	
	
	/** 
     * 获得CPU核心数 
     * 
     * @return 
     */  
    public int getCoreCount() {
    	int cores;
        try {
            // Counts the entries that CpuDirFilter accepts. Any exception, including a null array
            // from listFiles, falls back to one core.
            cores = new File("/sys/devices/system/cpu/").listFiles(new CpuDirFilter(this)).length;
        } catch (Exception e) {
            e.printStackTrace();
            cores=1;
        }
        return cores;
    }
    
}
