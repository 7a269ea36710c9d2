// Stand-in for the application server's container component base class: a component that may hold other components.
package com.ibm.ws.runtime.component;

public class ContainerImpl extends ComponentImpl {
}
