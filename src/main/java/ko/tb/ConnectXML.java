/*
 * Calls one SOAP web method on a background thread and applies its text reply to the local
 * database. doInBackground builds the request from a flat argument array and hands the reply to
 * PostExec. PostExec picks a database action by method name and works through the shared
 * DataHelper dhn. Only a TopScoreUpdateDB reply becomes the task result, which onPostExecute
 * passes to the activity on the UI thread.
 */
package ko.tb;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import java.io.IOException;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;
import org.xmlpull.v1.XmlPullParserException;

public class ConnectXML extends AsyncTask<Object, Void, String> {
  
	public static final String NAMESPACE = "http://tempuri.org/"; 
    public static final String URL = System.getProperty("ko.tb.servis", "http://www.service.example/Services/Service.asmx"); 
    private KOActivity myKOActivity;

    public DataHelper dhn;

	public TextView birinci;
	public TextView ikinci;
	public TextView ucuncu;
	public TextView dorduncu;
	public TextView besinci;
	public TextView ben;
	
	@Override
	protected void onPreExecute() {
	}

	@Override
	protected String doInBackground(Object... arguments) {
		 // arguments[1] must be an Object[] holding the DataHelper first and, optionally, the
		 // activity that receives score lists.
		 String WebService = (String)arguments[0];
		 Object[] stuff = (Object[])arguments[1];
		 dhn = (DataHelper)stuff[0];
		 if(stuff.length>1)
			 myKOActivity =(KOActivity)stuff[1];

	     SoapObject request = new SoapObject(NAMESPACE, WebService); 
	     
	     //arguments[0] = function name
	     //Expected First = arguments[2]
	     //Expected Second = arguments[3]
	     //Expected Third = arguments[4]
	     //Expected Forth = arguments[5]
	    for (int i = 0; i < ( (arguments.length-2) / 3 ); i++) { 
	        
	    	PropertyInfo pi=new PropertyInfo();
	  
	    	 //variable name
	    	pi.setName(arguments[i*3+2].toString());
	    	 
	    	//variable value
	    	if (arguments[i*3+4].toString().equals("int")){
	        	pi.setValue(Integer.parseInt(arguments[i*3+3].toString()));
	        	pi.setType(int.class);
	    	}else if (arguments[i*3+4].toString().equals("String")){
		    	pi.setValue(arguments[i*3+3].toString());
	        	pi.setType(String.class);
	    	}
	        request.addProperty(pi); 
	    } 
	
	     SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11); 
	     envelope.dotNet = true; 
	     envelope.setOutputSoapObject(request); 	
	    AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(URL); 
	
	     SoapPrimitive result = null; 
	     try { 
	    	 androidHttpTransport.call(NAMESPACE + WebService, envelope);
	          // Network or parse errors are only printed; result stays null, so the task returns
	          // null and onPostExecute does nothing.
	          result = (SoapPrimitive)envelope.getResponse();  
	         } catch (IOException e) {e.printStackTrace();} catch (XmlPullParserException e) {e.printStackTrace();} 
	     
	     
	     String ReturnValues = null;
	     if(result!=null){
	    	 ReturnValues = PostExec(result.toString(),WebService,stuff);
	        
	    }  
		return ReturnValues;
	}
	@Override
    protected void onPostExecute(String result) { 
            if(result!=null)
             myKOActivity.setScoreListUpdate(result);
    } 

	protected String PostExec(String result,String function, Object[] stuff){
		String ReturnValues = null;
		if(function.equals("CheckUpdateDB2")){
			
	        try{ 
	            String[] YeniSorularArr = result.split("\\|");
	            if(YeniSorularArr.length!=0){
	                // Element 0 is skipped and i advances by three per pass, so "x|q1|a1|y|q2|a2"
	                // stores q1/a1 then q2/a2, with each answer's length saved as its letter
	                // count.
	                for (int i=1;i<YeniSorularArr.length;i+=2){
	                    dhn.EksikSoruEkle(YeniSorularArr[i],YeniSorularArr[i+1],YeniSorularArr[i+1].length()); 
	                    i++;
	                    }
	                 }
	              
	               }catch(Exception e){ 
	               Log.e("ERROR", "ERROR IN CODE: " + e.toString()); 
	               e.printStackTrace(); 
	 }
			
		}else if(function.equals("settingsUpdateDB")){		
	            String[] yenisettings = result.split("\\|");
	            if(yenisettings.length!=0){
	            	 // Pairs start at index 1 with stride two, so "x|k1|v1|k2|v2" updates settings
	            	 // k1 and k2.
	            	 for (int i=1;i<yenisettings.length;i+=2){
	            		 dhn.setSettings(yenisettings[i],yenisettings[i+1]);
	            		 }
	                 }
			

		}else if(function.equals("TopScoreUpdateDB")){
			ReturnValues = result;

					
		}else if (function.equals("RumuzUpdateDB")){
			dhn.setSettings("Rumuz",result);
			
		}else if (function.equals("settingsUpdateDB")){
					
					
	}
	return ReturnValues;	
}
}
