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
     * Both keys get the same leading order of property name, version and descriptor name. The
     * cause form adds the cause's class name as a fourth argument.
     */
    public String getMessage(){
        
        if(getCause() == null)
            return nls.getFormattedMessage("CWMWS0004E", new Object[]{propertyName,version,name}, null);
        else
            return nls.getFormattedMessage("CWMWS0005E", new Object[]{propertyName,version,name,getCause().getClass().getName()}, null);
    }
    
    public String getName(){
        return this.name;
    }
    
    public String getVersion(){
        return this.version;
    }
}
