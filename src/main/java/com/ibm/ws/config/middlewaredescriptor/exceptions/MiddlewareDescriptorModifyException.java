/*
 * Signals that a named middleware descriptor could not be modified. getMessage formats key
 * CWMWS0003E with the name and the cause's class name, or the literal "unknown" when there is no
 * cause.
 */
package com.ibm.ws.config.middlewaredescriptor.exceptions;

public class MiddlewareDescriptorModifyException extends MiddlewareDescriptorException{

    private String name;
    
    public MiddlewareDescriptorModifyException(String name, Exception e){
        super(e);
        
        this.name = name;
    }
    
    public MiddlewareDescriptorModifyException(String name){
        this.name = name;
    }
    
    public String getMessage(){
        
        if(getCause() == null)
            return nls.getFormattedMessage("CWMWS0003E", new Object[]{name,"unknown"}, null);
        else
            return nls.getFormattedMessage("CWMWS0003E", new Object[]{name,getCause().getClass().getName()}, null);
    }
    
    public String getName(){
        return this.name;
    }
}
