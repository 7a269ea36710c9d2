/*
 * Signals that a named middleware descriptor could not be retrieved. Without a cause the message
 * uses key CWMWS0001E with the name alone; with a cause it uses CWMWS0002E and adds the cause's
 * class name.
 */
package com.ibm.ws.config.middlewaredescriptor.exceptions;

public class MiddlewareDescriptorNotFoundException extends MiddlewareDescriptorException{

    private String name;
    
    public MiddlewareDescriptorNotFoundException(String name, Exception e){
        super(e);
        
        this.name = name;
    }
    
    public MiddlewareDescriptorNotFoundException(String name){
        this.name = name;
    }
    
    public String getMessage(){
        
        if(getCause() == null)
            return nls.getFormattedMessage("CWMWS0001E", new Object[]{name}, null);
        else
            return nls.getFormattedMessage("CWMWS0002E", new Object[]{name,getCause().getClass().getName()}, null);
    }
    
    public String getName(){
        return this.name;
    }
}
