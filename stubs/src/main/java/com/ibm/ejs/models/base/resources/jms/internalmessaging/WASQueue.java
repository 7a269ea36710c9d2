// Stand-in for the application server's embedded messaging resources config model: an embedded messaging queue.
package com.ibm.ejs.models.base.resources.jms.internalmessaging;

import com.ibm.ejs.models.base.resources.J2EEResourceFactory;

public class WASQueue extends J2EEResourceFactory {

}
