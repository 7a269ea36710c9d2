// Stand-in for the application server's profile-tool validator base: the profile tool creates the validator, hands it
// its argument (the profile name) and, when runValidator() returns false, refuses the request with sErrorMessage.
package com.ibm.ws.profile.validators;

public abstract class GenericValidator {
    protected String sValidatorArgValue;
    protected String sErrorMessage;

    public abstract boolean runValidator();

    public void setValidatorArgValue(String value) { sValidatorArgValue = value; }

    public String getErrorMessage() { return sErrorMessage; }

    /** The profile tool's validation step: {@code GenericValidator -create|-augment <validator class> <argument>}. */
    public static void main(String[] args) throws Exception {
        System.setProperty(args[0].substring(1), "true");
        GenericValidator validator = (GenericValidator) Class.forName(args[1]).getDeclaredConstructor().newInstance();
        validator.setValidatorArgValue(args[2]);
        boolean valid = validator.runValidator();
        System.out.println(valid ? "valid" : "refused: " + validator.getErrorMessage());
        System.exit(valid ? 0 : 1);
    }
}
