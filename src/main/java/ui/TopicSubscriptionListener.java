/*
 * Single-method callback; implementers get onTopicSubscribedSuccess with no arguments.
 */
package ui;

public interface TopicSubscriptionListener {
    void onTopicSubscribedSuccess();
}
