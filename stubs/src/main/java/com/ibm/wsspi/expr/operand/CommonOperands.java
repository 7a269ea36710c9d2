// Stand-in for the application server's operands common to every language: this server's type, the time, a random
// percentage, and the percentage of a ramp-up period (field: seconds) elapsed since start.
package com.ibm.wsspi.expr.operand;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.wsspi.expr.EvaluationContext;
import com.ibm.wsspi.expr.core.Type;
import java.util.concurrent.ThreadLocalRandom;

public final class CommonOperands {
    private static final long START = System.currentTimeMillis();

    public static final Operand SERVER_TYPE = new Operand("servertype", new Type[] {Type.STRING}) {
        protected Object getValue(OperandContext oc, EvaluationContext ctx) {
            AdminService as = AdminServiceFactory.getAdminService();
            return as == null ? null : as.getServerType();
        }
    };
    public static final Operand TIME = new Operand("time", new Type[] {Type.LONG}) {
        protected Object getValue(OperandContext oc, EvaluationContext ctx) { return System.currentTimeMillis(); }
    };
    public static final Operand PERCENTAGE = new Operand("percentage", new Type[] {Type.INT}) {
        protected Object getValue(OperandContext oc, EvaluationContext ctx) { return ThreadLocalRandom.current().nextInt(100); }
    };
    public static final Operand RAMPUP = new Operand("rampup", new Type[] {Type.INT}, new FieldName("seconds")) {
        protected Object getValue(OperandContext oc, EvaluationContext ctx) {
            long span = 1000L * Long.parseLong((String) oc.getFieldValues()[0]);
            return span <= 0 ? 100 : (int) Math.min(100, (System.currentTimeMillis() - START) * 100 / span);
        }
    };

    private CommonOperands() {
    }
}
