package cynovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.ws.console.launch.ConsoleLauncher;
import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.stream.Stream;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * One screen of each group of console pages, shown by the console launcher on a copy of the example config root, with
 * the data of the example cell: app1 (web1.war on cluster1, work class Default_HTTP_WC), dynamic cluster dc1 in manual
 * mode, node1 in DefaultNodeGroup, the PHP server php1 and the service policies Default_SP and Gold.
 */
@RunWith(Parameterized.class)
public class ConsoleScreensTest {
    private static Path root;
    private static ConsoleLauncher console;

    @Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][] {
            { "/installMiddlewareApp.do", "<option value=\"middlewareapps.type.php\">PHP application</option>" },
            { "/extendedBrowseRemoteNodes.do?remoteFileName=@/cells/exampleCell/nodes", "%252Fnodes%252Fnode1\">node1</a>" },
            // a folder link of the page, its path encoded as the page writes it
            { "/extendedBrowseRemoteNodes.do?remoteFileName=@/cells/exampleCell/nodes%252Fnode1", "%252Fnode1%252Fservers\">servers</a>" },
            // a node without an agent's file service (not in the cell) shows no roots, not those of the console's machine
            { "/extendedBrowseRemoteNodes.do?nodeName=nonode", "parentDir</a> </DIV> </td> </tr> <tr class=\"table-row\"> <td class=\"file-button-section\"" },
            // the first step of a wizard posts to its action, which shows the next step
            { "/installWASCEApp.do /installWASCEAppDeploy.do|name=shop&edition=1.0", "<option value=\"WebSphere:cell=exampleCell,cluster=dc1\">" },
            { "/installUnmanagedApp.do /installUnmanagedAppDeploy.do|name=ext&edition=1.0", "<option value=\"default_host\" selected=\"selected\">default_host</option>" },
            { "/middlewareAppDetail.do?name=app1", "web1.war</td> <td class=\"collection-table-text\">/app1</td>" },
            { "/middlewareappsRemove.do?selectedObjectIds=app1", "<td CLASS=\"collection-table-text\"> app1&nbsp; </td>" },
            { "/WorkClassCollection.do?applicationName=app1 /createWorkClass.do /createWorkClassStep1.do|name=Hello", "<option value=\"/hello\">/hello</option>" },
            { "/WorkClassCollection.do?applicationName=app1", "name=\"selectedObjectIds\" value=\"Default_HTTP_WC\"" },
            { "/cloneWorkClass.do?appName=app1", "<option value=\"app1\">app1</option>" },
            { "/ruleBuilder.do", "<option value=\"IN\">IN (IN)</option>" }, // the operator names the page's script shows the "in" list for
            { "/createServiceClass.do", "action=\"/ibm/console/createServiceClassStep1.do\"" },
            { "/createServiceClass.do /createServiceClassStep1.do|name=Silver&description=Fast+lane", "name=\"goalValue\"" },
            { "/serviceClassDetail.do?name=Gold /createTransactionClass.do", "service policy Gold" },
            { "/serviceClassCollection.do", "Average response time of 500 milliseconds" },
            { "/ruleEditor.do /ruleAction.do", "<option value=\"Gold_TC\">Gold_TC</option>" },
            { "/ruleEditor.do", "var rule = rule = document.forms[0].subexpression[rowindex];" }, // the operand's script reads the rule field
            { "/dynamicClusterCollection.do", "headers=\"operationalMode\"> manual" },
            { "/appEditionCollection.do", "HEADERS=\"type\"> Enterprise application" },
            { "/middlewareNodesCollection.do", "headers=\"nodeGroups\"> DefaultNodeGroup" },
            { "/middlewareServers.do", "value=\"cells:exampleCell:nodes:node1:servers:php1\"" },
            { "/xdCollection.do", "name=\"selectedObjectIds\" value=\"dc1\"" },
            { "/comboBox.do", "of the requests that match the rule.\"> Select the transaction class of the requests that match this rule </label>" },
            { "/xdOperations.do /com.ibm.ws.console.xdoperations/messageRetriever.jsp?retrieverFrameId=m",
                "<b>dc1</b>: The dynamic cluster dc1 is in manual mode" },
            { "/xdOperationsPreferences.do", "<option value=\"Default_SP\" selected>Default_SP</option><option value=\"Gold\">Gold</option>" },
            { "/xdWelcome.do", "Extension, 6.1.0.3" },
            // each wizard walked to its Finish ("@document|text": the Finish's effect on the config)
            { "/serviceClassDetail.do?name=Gold /createTransactionClass.do /createTransactionClassStep1.do|name=TC2&description=Second"
                + " /CreateTransactionClassStep2.do?appName=app1&mod=web1.war&AddClicked=true&uriStringToAdd=/app1/hello"
                + " /createTransactionClassStep2.do|selectedApp=app1 /createTransactionClassFinish.do|x=1",
                "@cells/exampleCell/serviceclasses/Gold/serviceclass.xml|id=\"TC2:!:app1:!:web1.war\"" },
            { "/installMiddlewareApp.do /installMiddlewareAppType.do|selectedAppType=middlewareapps.type.php&installAction=Next"
                + " /installMiddlewareAppOptions.do|name=shop&edition=1.0 /InstallWizDeployOptions.do?AddClicked=true&TargetsToAdd=WebSphere:cell=exampleCell,node=node1,server=php1"
                + " /installMiddlewareAppDeploy.do|moduleName=shop.war&contextRoot=%2Fshop&selectedVirtualHost=default_host /installMiddlewareAppScripts.do|x=1"
                + " /installMiddlewareAppFinish.do|x=1",
                "@cells/exampleCell/middlewareapps/shop/middlewareappeditions/1.0/middlewareappedition.xml|contextRoot=\"/shop\" virtualHostName=\"default_host\">"
                + " <targets xsi:type=\"middlewareapp:MiddlewareServerTarget\"" },
            { "/installWASCEApp.do /installWASCEAppDeploy.do|name=geronimo&edition=2.0 /InstallWASCEWizDeploy.do?AddClicked=true&TargetsToAdd=WebSphere:cell=exampleCell,cluster=dc1"
                + " /installWASCEAppMap.do|x=1 /installWASCEAppConfirm.do|selectedVirtualHost=default_host /installWASCEAppFinish.do|x=1",
                "@cells/exampleCell/middlewareapps/geronimo/middlewareappeditions/2.0/middlewareappedition.xml|clusterName=\"dc1\"" },
            { "/installUnmanagedApp.do /installUnmanagedAppDeploy.do|name=ext&edition=1.0 /InstallUnmanagedWizDeploy.do?AddModuleClicked=true&moduleToAdd=ext.war"
                + "&contextRootToAdd=/ext&virtualHostToAdd=default_host&deploymentTargetsToAdd=WebSphere:cell=exampleCell,node=node1,server=server1"
                + " /installUnmanagedAppConfirm.do|x=1 /installUnmanagedAppFinish.do|x=1",
                "@cells/exampleCell/middlewareapps/ext/middlewareappeditions/1.0/middlewareappedition.xml|<middlewareapp:UnmanagedMiddlewareAppEdition" },
            { "/WorkClassCollection.do?applicationName=app1 /createWorkClass.do /createWorkClassStep1.do|name=HelloWC"
                + " /CreateWorkClassStep2.do?mod=web1.war&AddClicked=true&matchStringToAdd=/hello /createWorkClassStep2.do|x=1 /createWorkClassFinish.do|x=1",
                "@cells/exampleCell/applications/app1.ear/deployments/app1/workclasses/HelloWC/workclass.xml|id=\"HelloWC:!:app1:!:web1.war\" moduleName=\"web1.war\" matchExpression=\"/hello\"" },
            { "/createServiceClass.do /createServiceClassStep1.do|name=Silver&goalType=GOAL_TYPE_PCT_RESPONSE_TIME&importance=IMPORTANCE_HIGH"
                + " /createServiceClassStep2.do|goalValue=2&timeInterval=UNITS_SECONDS&goalPercent=90 /createServiceClassStep3.do|x=1 /createServiceClassFinish.do|x=1",
                "@cells/exampleCell/serviceclasses/Silver/serviceclass.xml|importance=\"3\" goalValue=\"2\" goalValueUnits=\"1\" goalPercent=\"90\"" },
            // values of a number operand unquoted, of a string operand quoted, as the language takes them
            { "/ruleBuilder.do /RuleBuilderConditionDetail.do?operand=percentage&OperandChanged=true /RuleBuilderConditionCollection.do?Action=Update&rule_single=30"
                + " /ruleBuilder.do|operator=%3C%3D&buildsubexpression=x /MatchRuleCollection.do?workclass.matchrule.button.add=true",
                "id=\"expression\">percentage &lt;= 30" },
            { "/RuleBuilderConditionDetail.do?operand=percentage&OperandChanged=true /ruleBuilder.do|operator=BETWEEN&betweenLowerBoundMatch=10&betweenUpperBoundMatch=20"
                + "&buildsubexpression=x /MatchRuleCollection.do?workclass.matchrule.button.add=true", // the match rule's textarea, shown (not in a comment)
                "</td> <td class=\"table-text\" nowrap VALIGN=\"top\"> <textarea name=\"expression\" cols=\"50\" rows=\"1\" class=\"textEntry\" id=\"expression\">percentage between 10 and 20" },
            { "/ruleBuilder.do|operator=IN&newInValue=/a&add=x /ruleBuilder.do|operator=IN&buildsubexpression=x /MatchRuleCollection.do?workclass.matchrule.button.add=true",
                "id=\"expression\">uri in (&#39;/a&#39;)" },
            // the rule editor's buttons, one name told apart by their labels: Add to the in list, Generate the subexpression
            { "/ruleEditor.do|selectedOperator=IN&newInValue=/b&installAction=Add /ruleEditor.do|selectedOperator=IN&installAction=Generate",
                "name=\"subexpression\" value=\"uri in (&#39;/b&#39;)\"" },
            // the wizards' own input: a step with a missing, taken or non-numeric value shows again with its message
            { "/installMiddlewareApp.do /installMiddlewareAppType.do|selectedAppType=middlewareapps.type.php&installAction=Next /installMiddlewareAppOptions.do|name=&edition=1.0",
                "action=\"/ibm/console/installMiddlewareAppOptions.do\"><div class=\"validation-error\">Fill in the required fields.</div>" },
            { "/WorkClassCollection.do?applicationName=app1 /createWorkClass.do /createWorkClassStep1.do|name=Default_HTTP_WC",
                "action=\"/ibm/console/createWorkClassStep1.do\"><div class=\"validation-error\">The name Default_HTTP_WC is already in use.</div>" },
            { "/createServiceClass.do /createServiceClassStep1.do|name=Gold",
                "action=\"/ibm/console/createServiceClassStep1.do\"><div class=\"validation-error\">The name Gold is already in use.</div>" },
            { "/createServiceClass.do /createServiceClassStep1.do|name=Lead&goalType=GOAL_TYPE_AVG_RESPONSE_TIME /createServiceClassStep2.do|goalValue=",
                "action=\"/ibm/console/createServiceClassStep2.do\"><div class=\"validation-error\">Goal value must be a whole number.</div>" },
            { "/serviceClassDetail.do?name=Gold /createTransactionClass.do /createTransactionClassStep1.do|name=Gold_TC",
                "action=\"/ibm/console/createTransactionClassStep1.do\"><div class=\"validation-error\">The name Gold_TC is already in use.</div>" },
            // the PHP wizard's scripts step posts its file inputs in multipart form; an unmanaged module gets the targets its page sends
            { "/installMiddlewareApp.do /installMiddlewareAppType.do|selectedAppType=middlewareapps.type.php&installAction=Next /installMiddlewareAppOptions.do|name=blog&edition=1.0"
                + " /installMiddlewareAppDeploy.do|moduleName=blog.war", "action=\"/ibm/console/installMiddlewareAppScripts.do\" enctype=\"multipart/form-data\">" },
            { "/installUnmanagedApp.do /installUnmanagedAppDeploy.do|name=ext2&edition=1.0 /InstallUnmanagedWizDeploy.do?AddModuleClicked=true&moduleToAdd=ext2.war"
                + "&contextRootToAdd=/ext2&virtualHostToAdd=default_host&deploymentTargetsToAdd=;;WebSphere:cell=exampleCell,cluster=cluster1"
                + " /installUnmanagedAppConfirm.do|x=1 /installUnmanagedAppFinish.do|x=1",
                "@cells/exampleCell/middlewareapps/ext2/middlewareappeditions/1.0/middlewareappedition.xml|virtualHostName=\"default_host\"> <targets xsi:type=\"middlewareapp:MiddlewareClusterTarget\"" },
            // the application the PHP wizard installed above, in its detail and remove screens
            { "/middlewareAppDetail.do?name=shop", "shop.war</td> <td class=\"collection-table-text\">/shop</td> <td class=\"collection-table-text\">default_host</td>" },
            { "/middlewareappsRemove.do?selectedObjectIds=shop-edition1.0", "<td CLASS=\"collection-table-text\"> shop&nbsp;1.0 </td>" },
            // its OK removes it (its edition document is gone)
            { "/middlewareappsRemove.do?selectedObjectIds=shop-edition1.0 /middlewareappsRemoveSplat.do|appmanagement.button.confirm.ok=OK",
                "!@cells/exampleCell/middlewareapps/shop/middlewareappeditions/1.0/middlewareappedition.xml|<" },
            // the buttons: New on the work classes, Add and Remove on the service policy wizard's members, OK on the move of a transaction class
            { "/WorkClassCollection.do?applicationName=app1 /WorkClassCollection.do?NewClicked=true&wcType=HTTP", "action=\"/ibm/console/createWorkClassStep1.do\"" },
            { "/createServiceClass.do /createServiceClassStep1.do|name=Copper&goalType=GOAL_TYPE_PCT_RESPONSE_TIME /createServiceClassStep2.do|goalValue=3&goalPercent=80"
                + " /CreateServiceClassStep3.do?AddClicked=true /createTransactionClassStep1.do|name=Web /createTransactionClassStep2.do|x=1 /createTransactionClassFinish.do|x=1"
                + " /CreateServiceClassStep3.do?AddClicked=true /createTransactionClassStep1.do|name=Tmp /createTransactionClassStep2.do|x=1 /createTransactionClassFinish.do|x=1"
                + " /CreateServiceClassStep3.do?RemoveClicked=true&StringToRemove=Tmp /createServiceClassStep3.do|x=1", "the transaction classes Default_TC_Copper:Web will be created" },
            { "/createServiceClass.do /createServiceClassStep1.do|name=Copper&goalType=GOAL_TYPE_DISCRETIONARY /createServiceClassStep2.do|goalValue="
                + " /CreateServiceClassStep3.do?AddClicked=true /createTransactionClassStep1.do|name=Web /CreateTransactionClassStep2.do?appName=app1&mod=web1.war&AddClicked=true"
                + "&uriStringToAdd=/app1/hello /createTransactionClassStep2.do|x=1 /createTransactionClassFinish.do|x=1 /createServiceClassStep3.do|x=1 /createServiceClassFinish.do|x=1",
                "@cells/exampleCell/serviceclasses/Copper/serviceclass.xml|id=\"Web:!:app1:!:web1.war\"" },
            { "/ServiceClassDetail.do?MoveClicked=true&StringToMove=TC2 /ServiceClassDetail.do?SCSelected=true&scName=Silver",
                "@cells/exampleCell/serviceclasses/Silver/serviceclass.xml|name=\"TC2\" description=\"Second\"" },
            { "/ServiceClassDetail.do?MoveClicked=true&StringToMove=TC2", "action=\"/ibm/console/ServiceClassDetail.do\">" }, // where Cancel goes back to the service policies
            // a discretionary goal has no importance: None
            { "/serviceClassCollection.do", "HEADERS=\"header2\">--> &nbsp;None </TD>" },
            // a blank filter added on a members step adds no empty URI
            { "/serviceClassDetail.do?name=Gold /createTransactionClass.do /createTransactionClassStep1.do|name=TC3 /CreateTransactionClassStep2.do?appName=app1&newFilterValue="
                + " /CreateTransactionClassStep2.do?appName=app1&uriStringToAdd=/app1/hello /createTransactionClassStep2.do|x=1 /createTransactionClassFinish.do|x=1",
                "@cells/exampleCell/serviceclasses/Gold/serviceclass.xml|id=\"TC3:!:app1:!:web1.war\"> <URIs>/app1/hello</URIs>" },
            { "/WorkClassCollection.do?applicationName=app1 /createWorkClass.do /createWorkClassStep1.do|name=BlankWC /CreateWorkClassStep2.do?mod=web1.war&newFilterValue="
                + " /CreateWorkClassStep2.do?mod=web1.war&matchStringToAdd=/hello /createWorkClassStep2.do|x=1 /createWorkClassFinish.do|x=1",
                "@cells/exampleCell/applications/app1.ear/deployments/app1/workclasses/BlankWC/workclass.xml|matchExpression=\"/hello\"" },
            // names shown as they are: a browsed folder named in Cyrillic (a policy named in the URL)
            { "/createServiceClass.do /createServiceClassStep1.do?name=%D0%BA%D0%B0%D1%84%D0%B5&goalType=GOAL_TYPE_DISCRETIONARY /createServiceClassStep2.do?goalValue="
                + " /createServiceClassStep3.do?x=1 /createServiceClassFinish.do?x=1 /extendedBrowseRemoteNodes.do?remoteFileName=@/cells/exampleCell/serviceclasses",
                "%25D1%2584%25D0%25B5\">\u043a\u0430\u0444\u0435</a>" },
            // and an application named R&D on its remove screen
            { "/installMiddlewareApp.do /installMiddlewareAppType.do|selectedAppType=middlewareapps.type.php&installAction=Next /installMiddlewareAppOptions.do|name=R%26D&edition=1.0"
                + " /installMiddlewareAppDeploy.do|moduleName=rd.war /installMiddlewareAppScripts.do|x=1 /installMiddlewareAppFinish.do|x=1"
                + " /middlewareappsRemove.do?selectedObjectIds=R%26D-edition1.0", "<td CLASS=\"collection-table-text\"> R&amp;D&nbsp;1.0 </td>" },
            // no current value preselects no option; the summary frame shows the summary only; unsaved changes on a tile reached without a forward
            { "/comboBox.do", "<option value=\"Default_TC\">Default_TC</option>" },
            { "/com.ibm.ws.console.xdoperations/messageRetriever.jsp?retrieverFrameId=m&contextType=xdoverall", "<body class=\"msg-text\"> </body>" },
            { "/comboBox.do /com.ibm.ws.console.xdoperations/insertTileLayout.jsp?attr=xdoperations.tabs", "Changes have been made to your local configuration." },
            // the deploy steps' Add and Remove send the chosen virtual host as the value of selectedVirtualHost
            { "/installMiddlewareApp.do /installMiddlewareAppType.do|selectedAppType=middlewareapps.type.php&installAction=Next /installMiddlewareAppOptions.do|name=vh&edition=1.0",
                "+ \"&selectedVirtualHost=\" + encodeURIComponent(selectedVirtualHost) + \"&TargetsToAdd=\"" },
            { "/installMiddlewareApp.do /installMiddlewareAppType.do|selectedAppType=middlewareapps.type.php&installAction=Next /installMiddlewareAppOptions.do|name=vh&edition=1.0",
                "+ \"&selectedVirtualHost=\" + encodeURIComponent(selectedVirtualHost) + \"&TargetsToRemove=\"" },
            { "/installUnmanagedApp.do /installUnmanagedAppDeploy.do|name=vh&edition=1.0", "+ \"&selectedVirtualHost=\" + encodeURIComponent(selectedVirtualHost) + \"&TargetsToAdd=\"" },
            { "/installUnmanagedApp.do /installUnmanagedAppDeploy.do|name=vh&edition=1.0", "+ \"&selectedVirtualHost=\" + encodeURIComponent(selectedVirtualHost) + \"&TargetsToRemove=\"" },
            // a list's selection, chosen again with fewer entries, keeps none of the entries chosen before
            { "/installMiddlewareApp.do /installMiddlewareAppType.do|selectedAppType=middlewareapps.type.php&installAction=Next /installMiddlewareAppOptions.do|name=vh&edition=1.0",
                "function empty(targetsList) { while (targetsList.length > 0) { targetsList.pop(); } }" },
            { "/installWASCEApp.do /installWASCEAppDeploy.do|name=vh&edition=1.0", "function empty(targetsList) { while (targetsList.length > 0) { targetsList.pop(); } }" },
            { "/installUnmanagedApp.do /installUnmanagedAppDeploy.do|name=vh&edition=1.0", "function empty(targetsList) { while (targetsList.length > 0) { targetsList.pop(); } }" },
            { "/createServiceClass.do /createServiceClassStep1.do|name=Tin&goalType=GOAL_TYPE_DISCRETIONARY /createServiceClassStep2.do|goalValue=",
                "function empty(nodeList){ while (nodeList.length > 0){ nodeList.pop(); } }" },
            { "/WorkClassCollection.do?applicationName=app1 /createWorkClass.do /createWorkClassStep1.do|name=EmptyWC",
                "function empty(nodeList){ while (nodeList.length > 0){ nodeList.pop(); } }" },
            // OK on the move of a transaction class sends the chosen service policy's name encoded once, as one parameter
            { "/ServiceClassDetail.do?MoveClicked=true&StringToMove=Gold_TC",
                "window.location = \"/ibm/console/ServiceClassDetail.do?SCSelected=true\" + \"&scName=\" + encodeURIComponent(selectedApp);" },
            // the members, deploy and rule steps send each chosen or typed value encoded once, as a URI component, so a space reaches the server as typed
            { "/serviceClassDetail.do?name=Gold /createTransactionClass.do /createTransactionClassStep1.do|name=TC4",
                "window.location = \"/ibm/console/CreateTransactionClassStep2.do?appName=\" + encodeURIComponent(selectedApp) + \"&mod=\" + encodeURIComponent(selectedMod)"
                + " + \"&AddFilter=true\" + \"&newFilterValue=\" + encodeURIComponent(newFilterValue);" },
            { "/installUnmanagedApp.do /installUnmanagedAppDeploy.do|name=vh&edition=1.0",
                "window.location = \"/ibm/console/InstallUnmanagedWizDeploy.do?AddModuleClicked=true\" + \"&moduleToAdd=\" + encodeURIComponent(moduleName)"
                + " + \"&contextRootToAdd=\" + encodeURIComponent(contextRoot) + \"&virtualHostToAdd=\" + encodeURIComponent(selectedVirtualHost)"
                + " + \"&deploymentTargetsToAdd=\" + encodeURIComponent(targets);" },
            { "/installMiddlewareApp.do /installMiddlewareAppType.do|selectedAppType=middlewareapps.type.php&installAction=Next /installMiddlewareAppOptions.do|name=vh&edition=1.0",
                "window.location = \"/ibm/console/InstallWizDeployOptions.do?AddFilter=true\" + \"&NewFilterValue=\" + encodeURIComponent(filterValueString);" },
            { "/installWASCEApp.do /installWASCEAppDeploy.do|name=vh&edition=1.0",
                "window.location = \"/ibm/console/InstallWASCEWizDeploy.do?AddModuleClicked=true\" + \"&deploymentTargetsToAdd=\" + encodeURIComponent(targets);" },
            { "/WorkClassCollection.do?applicationName=app1 /createWorkClass.do",
                "window.location = \"/ibm/console/CreateWorkClassStep1.do?appName=\" + encodeURIComponent(selectedApp) + \"&AppChanged=true\";" },
            { "/WorkClassCollection.do?applicationName=app1 /createWorkClass.do /createWorkClassStep1.do|name=EncWC",
                "window.location = \"/ibm/console/CreateWorkClassStep2.do?mod=\" + encodeURIComponent(selectedMod) + \"&AddFilter=true\""
                + " + \"&newFilterValue=\" + encodeURIComponent(filterValueString);" },
            { "/ruleBuilder.do", "window.location = \"/ibm/console/RuleBuilderConditionDetail.do?operand=\" + encodeURIComponent(selectedOperand) + \"&OperandChanged=true\";" },
        });
    }

    private final String urls; // steps: "path" (GET) or "path|form" (POST), space-separated; @ is the config root
    private final String text; // on the last page, or "@document|text" in a config document ("!@document|text": not in it)

    public ConsoleScreensTest(String urls, String text) {
        this.urls = urls;
        this.text = text;
    }

    /** The example config root copied under a temp install root, which has one installed product. */
    @BeforeClass
    public static void start() throws Exception {
        root = Files.createTempDirectory("console");
        Path config = root.resolve("config");
        try (Stream<Path> files = Files.walk(Paths.get("example/config"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, config.resolve(Paths.get("example/config").relativize(file).toString()));
            }
        }
        Path product = Files.createDirectories(root.resolve("properties/version")).resolve("XD.product");
        Files.write(product, "<product name=\"Extension\"><id>XD</id><version>6.1.0.3</version><build-info date=\"2/1/09\" level=\"cf030905.03\"/></product>"
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("was.install.root", root.toString());
        console = ConsoleLauncher.start(config.toFile(), 0);
    }

    @AfterClass
    public static void stop() throws Exception {
        console.stop();
        try (Stream<Path> files = Files.walk(root)) {
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    /** Requests "path" (GET) or "path|form" (POST of the form). */
    static HttpResponse<String> request(HttpClient client, String step) throws Exception {
        String[] parts = step.replace("@", root.resolve("config").toString()).split("\\|", 2);
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(console.getUrl() + parts[0]));
        if (parts.length > 1) {
            request.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(parts[1]));
        }
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static void assertPage(HttpResponse<String> page, String text) {
        String body = page.body().replaceAll("\\s+", " ");
        assertEquals(200, page.statusCode());
        assertFalse(body, body.contains("<p class=\"validation-error\">") || body.contains("Exception in:") || body.contains("Can't insert page"));
        assertFalse(body, body.matches(".*\\?\\?\\?en\\.[A-Za-z].*"));
        assertTrue(body, body.contains(text));
    }

    /** The steps run in one session (the earlier ones set up the last), each showing a page; the last page is checked. */
    @Test
    public void rendersScreen() throws Exception {
        HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        HttpResponse<String> page = null;
        for (String step : urls.split(" ")) assertPage(page = request(client, step), "");
        if (text.matches("!?@.*")) {
            String[] document = text.replaceFirst("^!?@", "").split("\\|", 2);
            Path file = root.resolve("config").resolve(document[0]);
            String saved = Files.exists(file) ? new String(Files.readAllBytes(file), StandardCharsets.UTF_8) : "";
            assertTrue(saved, saved.replaceAll("\\s+", " ").contains(document[1]) != text.startsWith("!"));
        } else {
            assertPage(page, text);
        }
    }
}
