// Stand-in for the application server's installed-product registry: each installed product has a file
// <install root>/properties/version/<id>.product (install root: system property was.install.root).
package com.ibm.websphere.product;

import com.ibm.websphere.product.xml.product.buildInfo;
import com.ibm.websphere.product.xml.product.product;
import java.io.File;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;

public class WASProduct {
    private File file(String id) {
        return new File(System.getProperty("was.install.root", "."), "properties/version/" + id + ".product");
    }

    public boolean productPresent(String id) {
        return file(id).isFile();
    }

    /** The product file: <product name="..."><id/><version/><build-info date="..." level="..."/></product>; null if absent. */
    public product getProductById(String id) {
        if (!productPresent(id)) return null;
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file(id)).getDocumentElement();
            Element build = (Element) root.getElementsByTagName("build-info").item(0);
            return new product(root.getAttribute("name"), root.getElementsByTagName("version").item(0).getTextContent(),
                    build == null ? null : new buildInfo(build.getAttribute("date"), build.getAttribute("level")));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + file(id), e);
        }
    }
}
