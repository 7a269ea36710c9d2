/*
 * Holds one session's hit record (id, hit count, ranking position, active flag, last-hit time) and
 * renders it as a single trace line ending in a newline.
 */
package com.ibm.ws.webcontainer.httpsession;

import java.io.Serializable;
import java.util.Date;

class HitCount implements Serializable {

    int count;
    String sid;
    int ranking;
    boolean active;
    /**
     * Epoch milliseconds, which lets toString format it as a Date.
     */
    long lastHit;
    
    public String toString(){
        StringBuffer output = new StringBuffer();
        output.append("HitCount: ");
        output.append("sid: ");
        output.append(sid);
        output.append(" count: ");
        output.append(count);
        output.append(" ranking: ");
        output.append(ranking);
        output.append(" active: ");
        output.append(active);
        output.append(" lastHit: ");
        output.append(new Date(lastHit) + "\n");
        
        return output.toString();
    }

    
}
