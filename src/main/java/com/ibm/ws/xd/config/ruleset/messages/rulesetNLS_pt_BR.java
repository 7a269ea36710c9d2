package com.ibm.ws.xd.config.ruleset.messages;

import java.util.ListResourceBundle;

/**
 * The name and package must match the base bundle with the _pt_BR suffix (language, underscore,
 * country) for the loader to find this class, and the loader relies on the implicit public
 * no-argument constructor.
 */
public class rulesetNLS_pt_BR extends ListResourceBundle {

    /**
     * Row order does not matter for lookup. Each inner array must be exactly {key, value} with
     * both elements non-null Strings, or ListResourceBundle will not accept it when building its
     * table.
     */
    public Object[][] getContents() {
        // Returns the one static array shared across instances; no copy is made.
        return resources;
    }

    /**
     * The placeholder indices match those in the pt and ko tables, so the same argument array
     * serves every locale. For example, ERROR_ODR_NOT_FOUND with ("odr1", "nodeA") names odr1 as
     * the router and nodeA as the node. In ERROR_ACTIONNAME_ALREADY_EXISTS the ruleset {2} comes
     * first in the sentence, but callers still pass the action, rule and ruleset in that order.
     * Help entries such as WXRS0615I list the protocol types the described command parameter
     * accepts, HTTP and SOAP.
     */
    private static final Object[][] resources = new Object[][] {
                                                                {
                                                                 "ERROR_PRIORITY_ALREADY_EXISTS",
                                                                        "WXRS0631E: A prioridade {1} j\u00e1 existe.  N\u00e3o \u00e9 poss\u00edvel criar a regra {0}."
                                                                },
                                                                {"ERROR_RULENAME_ALREADY_EXISTS",
                                                                        "WXRS0630E:Nome da regra {1} o objeto j\u00e1 cont\u00e9m a regra {0}."},
                                                                {"ERROR_SAVING_RULESET",
                                                                        "WXRS0632E: Erro ao salvar o objeto de conjunto de regras {0}."},
                                                                {"ERROR_NEED_PARENT",
                                                                        "WXRS0633E: \u00c9 necess\u00e1rio especificar o cluster ou o On Demand Router ao qual o conjunto de regras est\u00e1 associado."},
                                                                {"ERROR_ODR_NOT_FOUND",
                                                                        "WXRS0634E:O ODR {0} no n\u00f3 {1} n\u00e3o pode ser localizado.  Forne\u00e7a um ODR v\u00e1lido para a cria\u00e7\u00e3o do conjunto de regras."},
                                                                {"ERROR_CLUSTER_NOT_FOUND",
                                                                        "WXRS0635E: O cluster {0} n\u00e3o pode se ser localizado.  Forne\u00e7a um cluster v\u00e1lido para a cria\u00e7\u00e3o do conjunto de regras."},
                                                                {"ERROR_RULESET_TYPE_INVALID",
                                                                        "WXRS0636E: O tipo de conjunto de regras {0} \u00e9 inv\u00e1lido.  Especifique um tipo de conjunto de regras v\u00e1lido."},
                                                                {"ERROR_RULE_NOT_FOUND",
                                                                        "WXRS0638E: Nome da regra {0} n\u00e3o localizado."},
                                                                {"ERROR_ACTION_NOT_FOUND",
                                                                        "WXRS0639E: Nome da a\u00e7\u00e3o {0} n\u00e3o localizado."},
                                                                {"ERROR_RULESET_NOT_FOUND",
                                                                        "WXRS0640E:Nome do conjunto de regras {0} n\u00e3o localizado."},
                                                                {"ERROR_ACTIONNAME_ALREADY_EXISTS",
                                                                        "WXRS0637E: O objeto de conjunto de regras {2} j\u00e1 cont\u00e9m a regra {1} com esta a\u00e7\u00e3o {0}."},

                                                                {
                                                                 "WXRS0600I",
                                                                        "Utilize estes comandos para configurar os conjuntos de regras."
                                                                },
                                                                {"WXRS0601I",
                                                                        "Utilize este comando para criar um conjunto de regras."},
                                                                {"WXRS0602I",
                                                                        "Utilize este comando para incluir uma regra em um conjunto de regras."},
                                                                {"WXRS0603I",
                                                                        "Utilize este comando para remover uma regra de um conjunto de regras."},
                                                                {"WXRS0604I",
                                                                        "Utilize este comando para alterar uma prioridade de rede."},
                                                                {"WXRS0605I",
                                                                        "Utilize este comando para alterar uma express\u00e3o de regra."},
                                                                {"WXRS0606I",
                                                                        "Utilize este comando para incluir uma a\u00e7\u00e3o em uma regra."},
                                                                {"WXRS0607I",
                                                                        "Utilize este comando para remover uma a\u00e7\u00e3o de uma regra."},
                                                                {"WXRS0608I",
                                                                        "Utilize este comando para incluir uma a\u00e7\u00e3o padr\u00e3o em um conjunto de regras."},
                                                                {"WXRS0609I",
                                                                        "Utilize este comando para remover uma a\u00e7\u00e3o padr\u00e3o de um conjunto de regras."},
                                                                {"WXRS0610I",
                                                                        "Utilize este comando para listar um conjunto de regras."},
                                                                {"WXRS0611I",
                                                                        "Nome do On Demand Router ao qual o conjunto de regras se aplica."},
                                                                {"WXRS0612I",
                                                                        "Nome do n\u00f3 no qual o On Demand Router reside."},
                                                                {"WXRS0613I",
                                                                        "Nome do cluster ao qual o conjunto de regras ser\u00e1 aplicado."},
                                                                {"WXRS0614I",
                                                                        "Nome do conjunto de regras."},
                                                                {"WXRS0615I",
                                                                        "Tipo de protocolo para associar a esse conjunto de regras. HTTP e SOAP s\u00e3o tipos v\u00e1lidos."},
                                                                {"WXRS0616I",
                                                                        "Configura\u00e7\u00e3o True ou False para o valor-padr\u00e3o do sinalizador de continua\u00e7\u00e3o."},
                                                                {"WXRS0617I",
                                                                        "Nome da regra. Deve ser exclusivo no conjunto de regras."},
                                                                {"WXRS0618I",
                                                                        "Valor inteiro positivo que representa a prioridade da regra. Zero sendo a prioridade mais alta."},
                                                                {"WXRS0619I",
                                                                        "A express\u00e3o da regra."},
                                                                {"WXRS0620I",
                                                                        "Nome da a\u00e7\u00e3o. Deve ser exclusivo na regra."},
                                                                {"WXRS0621I",
                                                                        "Valor de n\u00famero inteiro positivo que representa a prioridade da a\u00e7\u00e3o. Zero sendo a prioridade mais alta."},
                                                                {"WXRS0622I",
                                                                        "Tipo de a\u00e7\u00e3o a associar \u00e0 regra."},
                                                                {"WXRS0623I",
                                                                        "O valor da a\u00e7\u00e3o (exemplo: logFormats)"},
                                                                {"WXRS0624I",
                                                                        "Configura\u00e7\u00e3o True ou False para o sinalizador de continua\u00e7\u00e3o da a\u00e7\u00e3o."},};

}
