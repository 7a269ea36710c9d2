// Stand-in for the application server's console layouts (/secure/layouts/<name>.jsp) and error page (/error.jsp),
// driven by the Tiles attributes the pages put: formLayout (the console's page script, /scripts/menu_functions.js, and a
// Struts form posting to formAction, encoded as enctype, around the request's errors and the content pages, with a
// submit button per message key of buttons), vboxLayout
// (the pages of list), descLayout, customLayout (jspPage), the field layouts (textField, textArea, password,
// checkBox, radioButton, dynamicSelection, submit: a labelled field of the bean's property, a selection of the choices
// valueVector/descVector of the attributes or of the session; also under /com.ibm.ws.console.xdoperations/) and the
// browser-detection, accessibility and preferences includes, which write nothing here.
package com.ibm.ws.console.launch;

import com.ibm.ws.console.taglib.common.ErrorsTag;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.taglib.html.Constants;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

public class ConsoleLayouts extends HttpServlet {
    /**
     * The console's layouts and error page are separate JSP files, but this stub serves all of
     * them from one servlet and picks the markup by the file name without its folder and .jsp, so
     * /secure/layouts/formLayout.jsp renders the formLayout case and /error.jsp the error case.
     */
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        boolean include = request.getAttribute("javax.servlet.include.servlet_path") != null;
        String path = include ? (String) request.getAttribute("javax.servlet.include.servlet_path") : request.getServletPath();
        String info = include ? (String) request.getAttribute("javax.servlet.include.path_info") : request.getPathInfo();
        String layout = (info != null ? info : path).replaceAll(".*/|\\.jsp$", "");
        ComponentContext tiles = ComponentContext.getContext(request);
        if (tiles == null) tiles = new ComponentContext();
        JspFactory factory = JspFactory.getDefaultFactory();
        PageContext page = factory.getPageContext(this, request, response, null, true, 8192, true);
        try {
            render(layout, tiles, page);
            page.getOut().flush();
        } catch (JspException e) {
            throw new ServletException(layout, e);
        } finally {
            factory.releasePageContext(page);
        }
    }

    private void render(String layout, ComponentContext tiles, PageContext page) throws JspException, IOException {
        JspWriter out = page.getOut();
        switch (layout) {
        case "browser_detection":
        case "content_accessibility":
        case "PreferencesLayout":
            return;
        case "formLayout":
            out.write("<script src=\"" + ((HttpServletRequest) page.getRequest()).getContextPath() + "/scripts/menu_functions.js\"></script>\n");
            FormTag form = new FormTag();
            form.setPageContext(page);
            form.setAction((String) tiles.getAttribute("formAction"));
            form.setEnctype((String) tiles.getAttribute("enctype"));
            form.doStartTag();
            ErrorsTag errors = new ErrorsTag();
            errors.setPageContext(page);
            errors.doStartTag();
            for (Object content : list(tiles.getAttribute("content"))) insert(page, content);
            for (Object key : list(tiles.getAttribute("buttons"))) {
                out.write("<input type=\"submit\" class=\"buttons_navigation\" name=\"" + ResponseUtils.filter((String) key)
                        + "\" value=\"" + ResponseUtils.filter(message(page, key)) + "\">\n");
            }
            form.doEndTag();
            return;
        case "error":
            Object error = page.getRequest().getAttribute(PageContext.EXCEPTION);
            out.write("<p class=\"validation-error\">" + ResponseUtils.filter(String.valueOf(error)) + "</p>\n");
            return;
        case "vboxLayout":
            for (Object item : list(tiles.getAttribute("list"))) insert(page, item);
            return;
        case "customLayout":
            insert(page, tiles.getAttribute("jspPage"));
            return;
        case "descLayout":
            out.write("<p class=\"description\"><b>" + ResponseUtils.filter(message(page, tiles.getAttribute("descTitle")))
                    + "</b><br>" + ResponseUtils.filter(message(page, tiles.getAttribute("descText"))) + "</p>\n");
            return;
        default:
            field(layout, tiles, page, out);
        }
    }

    /**
     * One labelled field of the bean (attribute bean, else the form's bean) for its property, or of a named value
     * (attributes propName and propValue, as the operations preferences give them).
     */
    private void field(String layout, ComponentContext tiles, PageContext page, JspWriter out) throws JspException, IOException {
        String property = String.valueOf(tiles.getAttribute(tiles.getAttribute("propName") != null ? "propName" : "property"));
        Object beanName = tiles.getAttribute("bean");
        Object bean = page.findAttribute(beanName != null ? beanName.toString() : Constants.BEAN_KEY);
        String value = tiles.getAttribute("propValue") != null ? tiles.getAttribute("propValue").toString() : "";
        try {
            if (tiles.getAttribute("propValue") == null && bean != null && BeanUtils.getProperty(bean, property) != null) {
                value = BeanUtils.getProperty(bean, property);
            }
        } catch (Exception e) {
            throw new JspException(layout + ": property " + property + " of " + beanName, e);
        }
        boolean readOnly = "true".equals(tiles.getAttribute("isReadOnly")) || "true".equals(tiles.getAttribute("readOnly"));
        String name = ResponseUtils.filter(property);
        StringBuilder html = new StringBuilder("<tr valign=\"top\"><td class=\"table-text\" nowrap><label for=\"").append(name)
                .append("\">").append(ResponseUtils.filter(message(page, tiles.getAttribute("label")))).append("</label>");
        if ("true".equals(tiles.getAttribute("isRequired"))) html.append(" *");
        html.append("<br>");
        String disabled = readOnly ? " disabled" : "";
        switch (layout) {
        case "checkBoxLayout":
            html.append("<input type=\"checkbox\" id=\"").append(name).append("\" name=\"").append(name).append("\"")
                    .append("true".equals(value) ? " checked" : "").append(disabled).append(">");
            break;
        case "submitLayout":
        case "dynamicSelectionLayout":
            html.append("<select id=\"").append(name).append("\" name=\"").append(name).append("\"").append(disabled).append(">");
            List values = list(tiles.getAttribute("valueVector") != null ? tiles.getAttribute("valueVector") : page.findAttribute("valueVector"));
            List labels = list(tiles.getAttribute("descVector") != null ? tiles.getAttribute("descVector") : page.findAttribute("descVector"));
            for (int i = 0; i < values.size(); i++) {
                String v = ResponseUtils.filter(String.valueOf(values.get(i)));
                html.append("<option value=\"").append(v).append("\"").append(v.equals(value) ? " selected" : "").append(">")
                        .append(i < labels.size() ? ResponseUtils.filter(message(page, labels.get(i))) : v).append("</option>");
            }
            html.append("</select>");
            break;
        case "textAreaLayout":
            html.append("<textarea id=\"").append(name).append("\" name=\"").append(name).append("\"").append(disabled)
                    .append(">").append(ResponseUtils.filter(value)).append("</textarea>");
            break;
        default:
            html.append("<input type=\"").append(layout.equals("passwordLayout") ? "password" : "text").append("\" id=\"")
                    .append(name).append("\" name=\"").append(name).append("\" value=\"").append(ResponseUtils.filter(value))
                    .append("\"").append(disabled).append(">");
        }
        Object units = tiles.getAttribute("units");
        if (units != null && units.toString().length() > 0) html.append(" ").append(ResponseUtils.filter(message(page, units)));
        out.write(html.append("</td></tr>\n").toString());
    }

    /** Includes a page ("/...") in the layout's Tiles context, or inserts a Tiles definition by name. */
    private static void insert(PageContext page, Object name) throws JspException, IOException {
        if (name == null) return;
        if (name.toString().startsWith("/")) {
            try {
                page.include(name.toString());
            } catch (ServletException e) {
                throw new JspException(name.toString(), e);
            }
            return;
        }
        InsertTag insert = new InsertTag();
        insert.setPageContext(page);
        insert.setName(name.toString());
        insert.setFlush(true);
        insert.doStartTag();
        insert.doEndTag();
    }

    private static String message(PageContext page, Object key) throws JspException {
        if (key == null) return "";
        return RequestUtils.present(page, null, null, key.toString()) ? RequestUtils.message(page, null, null, key.toString()) : key.toString();
    }

    private static List list(Object attribute) {
        return attribute == null ? Collections.EMPTY_LIST : attribute instanceof List ? (List) attribute : Collections.singletonList(attribute);
    }
}
