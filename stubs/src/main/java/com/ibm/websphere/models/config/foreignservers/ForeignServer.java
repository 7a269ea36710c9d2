// Stand-in for the application server's foreignservers config model: the server component of a middleware server.
package com.ibm.websphere.models.config.foreignservers;

import com.ibm.websphere.models.config.descriptiveproperties.DescriptivePropertyGroup;
import com.ibm.websphere.models.config.process.Component;

public class ForeignServer extends Component {
    public DescriptivePropertyGroup getConfiguration() { return (DescriptivePropertyGroup) get("configuration"); }
}
