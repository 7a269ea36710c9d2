package com.ibm.ws.config.middlewaredescriptor.exceptions;

public class MiddlewareVersionDescriptorPropertyNotFoundException extends MiddlewareDescriptorException{

    private String name;
    private String version;
    private String propertyName;
    
    public MiddlewareVersionDescriptorPropertyNotFoundException(String propertyName, String version, String name, Exception e){
        super(e);
        
        this.name = name;
        this.version = version;
        this.propertyName = propertyName;
    }
    
    public MiddlewareVersionDescriptorPropertyNotFoundException(String propertyName, String version, String name){
        this.name = name;
        this.version = version;
        this.propertyName = propertyName;
    }
    
    /**
     * Both keys get the same leading order of version and descriptor name. The plain form
     * adds the property name, and the cause form adds the cause's class name, as a third argument.
     */
    public String getMessage(){
        
        if(getCause() == null)
            return nls.getFormattedMessage("CWMWS0004E", new Object[]{version,name,propertyName}, null);
        else
            return nls.getFormattedMessage("CWMWS0005E", new Object[]{version,name,getCause().getClass().getName()}, null);
    }
    
    public String getName(){
        return this.name;
    }
    
    public String getVersion(){
        return this.version;
    }
}
