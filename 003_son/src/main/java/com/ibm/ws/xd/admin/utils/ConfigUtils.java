package com.ibm.ws.xd.admin.utils;

import com.ibm.websphere.product.WASProduct;
import com.ibm.websphere.product.xml.product.product;

/** Facts about the server's configuration and installation. */
public class ConfigUtils
{
    /**
     * The version of the installed application server (ND, else BASE) as its four numbers, e.g. 6.1.0.28; null when
     * neither is installed or the version is not of that form.
     */
    public static int[] getWASVersionInts()
    {
        WASProduct products = new WASProduct();
        product installed = products.getProductById(products.productPresent("ND") ? "ND" : "BASE");
        String[] parts = installed == null ? new String[0] : installed.getVersion().trim().split("\\.");
        if (parts.length != 4)
            return null;
        int[] version = new int[4];
        try {
            for (int i = 0; i < 4; i++)
                version[i] = Integer.parseInt(parts[i]);
        }
        catch (NumberFormatException e) {
            return null;
        }
        return version;
    }
}
