package com.ibm.ws.odc.xd;

import com.ibm.websphere.models.config.workclass.WorkClassType;
import com.ibm.wsspi.odc.ODCNodeType;
import com.ibm.wsspi.odc.xd.XDODCHelper;

/**
 * The kinds of module a work class applies to: the work class type, the tree node type of such modules
 * (odcNodeType) and of the patterns under the work class (odcChildNodeType), and whether the tree builder handles it.
 */
public final class ModuleType
{
    public static final ModuleType Web;
    public static final ModuleType EJB;
    public static final ModuleType WebService;
    public static final ModuleType JMS;
    static final ModuleType[] ALL;

    static {
        XDODCHelper odc = PolicyType.helper();
        Web = new ModuleType( WorkClassType.HTTPWORKCLASS_LITERAL, odc.webModule, odc.uri );
        EJB = new ModuleType( WorkClassType.IIOPWORKCLASS_LITERAL, odc.ejbModule, odc.ejbMethod );
        WebService = new ModuleType( WorkClassType.SOAPWORKCLASS_LITERAL, odc.webModule, odc.webServiceOperation );
        JMS = new ModuleType( WorkClassType.JMSWORKCLASS_LITERAL, odc.ejbModule, odc.uri );
        ALL = new ModuleType[] { Web, EJB, WebService, JMS };
    }

    public final WorkClassType workClassType;
    public final ODCNodeType odcNodeType;
    public final ODCNodeType odcChildNodeType;
    public final boolean supported = true;

    private ModuleType( WorkClassType workClassType, ODCNodeType odcNodeType, ODCNodeType odcChildNodeType )
    {
        this.workClassType = workClassType;
        this.odcNodeType = odcNodeType;
        this.odcChildNodeType = odcChildNodeType;
    }

    /** the module type of work classes of that type, or null */
    public static ModuleType findByWorkClassType( WorkClassType type )
    {
        for ( ModuleType m : ALL )
            if ( m.workClassType == type )
                return m;
        return null;
    }

    public String toString()
    {
        return workClassType.getLiteral();
    }
}
