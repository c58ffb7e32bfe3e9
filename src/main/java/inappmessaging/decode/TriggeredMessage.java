/*
 * Pairs a decoded InAppMessage with the name of the event that triggered it; neither value is
 * checked for null.
 */
package inappmessaging.decode;

public class TriggeredMessage {

    public InAppMessage inAppMessage;
    public String triggeringEvent;

    public TriggeredMessage(InAppMessage inAppMessage, String triggeringEvent){
        this.inAppMessage = inAppMessage;
        this.triggeringEvent = triggeringEvent;
    }

    public InAppMessage getInAppMessage(){
        return this.inAppMessage;
    }

    public String getTriggeringEvent(){
        return this.triggeringEvent;
    }

}
