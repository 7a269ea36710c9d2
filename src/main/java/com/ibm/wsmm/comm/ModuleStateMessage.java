/*
 * Serializable message saying whether one named module is activated; ModuleStateSenderImpl posts
 * it on a subtopic named by its module field.
 */
package com.ibm.wsmm.comm;

import java.io.Serializable;

public class ModuleStateMessage implements Serializable
{
   static final long serialVersionUID = -3151188437660427862L;

   public final String module;

   public final boolean activated;

   public ModuleStateMessage(String module, boolean activated )
   {
      this.module = module;
      this.activated = activated;
   }

   /** {@inheritDoc} */
   @Override
   public String toString()
   {
      return "{module=" + module + ", activated=" + activated + "}";
   }
}
