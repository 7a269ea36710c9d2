// Stand-in for the application server's admin command framework: a task command and its steps, in order.
package com.ibm.websphere.management.cmdframework.commandmetadata;

import java.util.ArrayList;
import java.util.List;

public class TaskCommandMetadata extends CommandMetadata {
    private final List<CommandStepMetadata> steps = new ArrayList<>();

    public TaskCommandMetadata(String name, String providerClassName) { super(name, providerClassName); }

    public List<CommandStepMetadata> getSteps() { return steps; }

    public CommandStepMetadata getStep(String name) {
        for (CommandStepMetadata step : steps) {
            if (step.getName().equals(name)) {
                return step;
            }
        }
        return null;
    }
}
