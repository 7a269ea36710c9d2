// Stand-in for the application server's language initializer SPI: a protocol that adds its operands to a language.
package com.ibm.wsspi.expr;

public interface LanguageInitializer {
    String getName();
    void initializeLanguage(Language language) throws Exception;
}
