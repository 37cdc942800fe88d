// Stand-in for SMSSDK (cn.smssdk) EventHandler: receives the outcome of each SMSSDK request.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
