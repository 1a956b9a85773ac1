/*
 * Declares a message type that adds nothing to the base message class it extends.
 */
package irf.gnh.message;

import core.app.message.BaseMessage;

public class Message extends BaseMessage {}
