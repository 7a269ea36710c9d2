package com.ibm.wsmm.proxy;

/**
 * Simply pass the name of the cell to the constructor.
 */
public class ProxyAdapter
    extends BaseProxyAdapter
{
    /**
     * @param cellName	The cell name, also used as the constellation name.
     */
    public
    ProxyAdapter( String cellName )
    {
        super(getConstellation(cellName), cellName, new TrLoggerFactory());

    };

    /**
     * The constellation id is the cell name unchanged, so both base-class fields hold the same
     * value.
     */
    public static String
    getConstellation( String cellName )
    {
        return cellName;
    }

}
