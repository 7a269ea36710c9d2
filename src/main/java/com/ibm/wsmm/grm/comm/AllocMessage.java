/*
 * Serializable allocation command for a gateway. It carries server identity and endpoints, an
 * instance count, power figures, a threshold change period and whether an acknowledgement is
 * wanted. The full constructor fills every field; the two-argument one carries only a command and
 * a gateway, with nulls and zeros elsewhere.
 */
package com.ibm.wsmm.grm.comm;

import java.io.Serializable;
import java.io.StringWriter;

public class AllocMessage implements Serializable { // for Allocation Service 
    static final long serialVersionUID = 8827995229588121810L;

    public final String command;
    public final String serverId;
    public final String protocol;
    public final String serverURL;
    public final String urn;
    public final String pubtopic;
    public final int numInstances;
    public final float numInstancesF;
    /**
     * The power fields and thresholdChangePeriod are not final, so they carry initializers that
     * the short constructor relies on.
     */
    public float powerAlloc = 0.0f;
    public float powerPacked = 0.0f;
    public       int    thresholdChangePeriod = 0;
    public final String gatewayName;
    public final boolean ackRequested;

    public AllocMessage(
            String cmd, 
            String id, 
            String proto, 
            String url, 
            String urn, 
            String pubtopic, 
            float ninst, 
            float pwrAlloc, 
            float pwrPack, 
            int    thresholdChangePeriod,
            String gw, 
            boolean ack) 
    {
        this.command     = cmd;
        this.serverId    = id;
        this.protocol    = proto;
        this.serverURL   = url;
        this.urn         = urn;
        this.pubtopic    = pubtopic;
        // Rounded count, never below 1: 0.4 gives 1 and 2.5 gives 3. numInstancesF keeps the exact
        // value.
        this.numInstances= Math.max(Math.round(ninst),1);
        this.numInstancesF = ninst;
        this.powerAlloc  = pwrAlloc;
        this.powerPacked = pwrPack;
        this.thresholdChangePeriod = thresholdChangePeriod;        
        this.gatewayName = gw;
        this.ackRequested = ack;
    }
    
    /**
     * Only final fields must be assigned here; powerPacked and thresholdChangePeriod keep their
     * initial 0.
     */
    public AllocMessage(String cmd, String gw) {
        this.command  = cmd;
        this.serverId = null;
        this.protocol = null;
        this.serverURL= null;
        this.urn      = null;
        this.pubtopic = null;
        this.numInstances = 0;
        this.numInstancesF = 0.0f;
        this.powerAlloc   = 0.0f;
        this.gatewayName  = gw;
        this.ackRequested = false;
    }
    
    @Override
    public String toString() {
        // Leaves out the server id, protocol, URL, URN and publish topic.
        StringWriter sw = new StringWriter();
        sw.write("{AllocMsg cmd=")      ; sw.write(command);
        sw.write(", gw=")     ; sw.write(gatewayName);
        sw.write(", N=")      ; sw.write(numInstances           + "");
        sw.write(", NF=")     ; sw.write(numInstancesF          + "");
        sw.write(", pwr=")     ; sw.write(powerAlloc            + "");
        sw.write(", pwrP=")    ; sw.write(powerPacked           + "");
        sw.write(", thrChgPrd="); sw.write(thresholdChangePeriod+ "");
        sw.write(", ackReq=") ; sw.write(ackRequested          + "");
        sw.write("}");
        return sw.toString();
    }
}
