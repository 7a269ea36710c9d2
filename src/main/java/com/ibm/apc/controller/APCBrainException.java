/*
 * Checked exception raised only inside the placement algorithm. Its four constructors pass the
 * message and cause straight to APCException.
 */
package com.ibm.apc.controller;

import com.ibm.apc.helpers.exceptions.APCException;

/**
 * Exception which should occur only <i>within</i> the 
 * placement algorithm
 * 
 *
 */
public class APCBrainException extends APCException {

        /**
         * Serialization version identifier
         */
        private static final long serialVersionUID = 5196798147225683991L;

        /**
         * Takes no message or cause.
         */
        public APCBrainException() {
        }

        public APCBrainException(String s) {
                super(s);
        }

        public APCBrainException(String s, Throwable e) {
                super(s, e);
        }

        public APCBrainException(Throwable e) {
                super(e);
        }

}
