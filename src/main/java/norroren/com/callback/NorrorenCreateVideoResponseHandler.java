/*
 * Base callback with empty methods; subclasses override only the events they need.
 */
package norroren.com.callback;

public class NorrorenCreateVideoResponseHandler {

  public void onFailure(String data){}
  public void onStart(){}
  public void onProgress(String currentFrame){}
  public void onSuccess(String result){}
  public void onFinish(){}
}
