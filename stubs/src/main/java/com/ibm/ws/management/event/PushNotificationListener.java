// Stand-in for the application server's admin push notification listener.
package com.ibm.ws.management.event;

public interface PushNotificationListener {
}
