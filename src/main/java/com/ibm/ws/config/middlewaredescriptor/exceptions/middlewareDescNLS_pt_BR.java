/*
 * Supplies Brazilian Portuguese message patterns for middleware descriptor errors and foreign
 * server changes. The class holds them in one static array, which ListResourceBundle reads through
 * getContents when it builds its lookup. Because this class carries both a language and a country
 * suffix, ResourceBundle.getBundle picks it first for a pt_BR locale. Keys it does not hold are
 * then looked for in the pt bundle. Each pattern uses numbered placeholders that the caller fills
 * by position when formatting.
 */
package com.ibm.ws.config.middlewaredescriptor.exceptions;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle matches the name suffix _pt_BR to the locale, with language pt and
 * country BR. A different suffix would route Brazilian lookups to the plain pt table.
 */
public class middlewareDescNLS_pt_BR extends ListResourceBundle {

    /**
     * Gives ListResourceBundle the static array without copying it. The lookup it builds requires
     * each row to hold a String key and a non-null value.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Holds twelve rows of key and pattern, the same keys as the sibling locale tables, so a
     * lookup resolves here without falling back to the parent. The leading CWMWS code in each text
     * is fixed text and is not derived from the key. Formatting ERROR_REMOVING_FOREIGN_SERVER with
     * ("fs1", "T1", e) names server fs1, transaction class T1 and the exception.
     */
    private static final Object[][] resources = {
                                                  {
                                                    "CWMWS0001E",
                                                    "CWMWS0001E: O descritor de middleware, {0}, não foi localizado."
                                                  },
                                                  {
                                                    "CWMWS0002E",
                                                    "CWMWS0002E: Encontrado um erro ao recuperar o descritor de middleware {0}. A exceção foi {1}."
                                                  },
                                                  {
                                                    "CWMWS0003E",
                                                    "CWMWS0003E: Encontrado um erro ao tentar modificar o descritor de middleware {0}. A exceção foi {1}."
                                                  },
                                                  {
                                                    "CWMWS0004E",
                                                    "CWMWS0004E: O descritor da versão, {0}, do descritor de middleware, {1}, não foi localizado."
                                                  },
                                                  {
                                                    "CWMWS0005E",
                                                    "CWMWS0005E: Encontrado um erro ao recuperar o descritor de versão, {0}, do descritor de middleware {1}. A exceção foi {2}."
                                                  },
                                                  {
                                                    "CWMWS0006E",
                                                    "CWMWS0006E: Descoberta para a plataforma de middleware, {0}, não é suportada."
                                                  },
                                                  {
                                                    "ERROR_ADDING_FOREIGN_SERVER",
                                                    "CWMWS0003E: Foi encontrado um erro ao tentar incluir o servidor externo {1} para o servidor {0}. A exceção foi {2}."
                                                  },
                                                  {
                                                    "ERROR_FOREIGN_SERVER_ALREADY_EXISTS",
                                                    "CWMWS0002E: O servidor externo, {0}, já existe.  Utilize um nome exclusivo."
                                                  },
                                                  {
                                                    "ERROR_MOVING_FOREIGN_SERVER",
                                                    "CWMWS0005E: Foi encontrado um erro ao tentar mover o servidor externo {0} da classe transação {1} para a classe de transação {2}. A exceção foi {3}."
                                                  },
                                                  {
                                                    "ERROR_REMOVING_FOREIGN_SERVER",
                                                    "CWMWS0006E: Foi encontrado um erro ao tentar remover o servidor externo {0} da classe de transação {1}. A exceção foi {2}."
                                                  },
                                                  {
                                                    "ERROR_UPDATING_FOREIGN_SERVER",
                                                    "CWMWS0010E: Foi encontrado um erro ao tentar atualizar o servidor externo {0}.  A exceção foi {1}."
                                                  },
                                                  {
                                                    "ERROR_UPDATING_FOREIGN_SERVER_DESCRIPTION",
                                                    "CWMWS0001E: Foi encontrado um erro ao tentar atualizar a descrição do servidor externo {0}. A exceção foi {1}."
                                                  },
    };
}
