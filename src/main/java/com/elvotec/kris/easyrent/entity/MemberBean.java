/*
 * Wraps a single member info object holding user_name, avator, agent and four numeric balances.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class MemberBean implements Serializable {
    /**
     * Null until populated. getMember_info does no check, so callers must handle a missing info
     * block.
     */
    private MemberInfoBean member_info;

    public MemberInfoBean getMember_info() {
        return member_info;
    }

    public static class MemberInfoBean implements Serializable {
        private String user_name;
        private String avator;
        private String agent;
        /**
         * The four numeric values are float, unlike the String amounts in other beans, and each
         * defaults to 0.0 when never filled.
         */
        private float member_integral;
        private float available_predeposit;
        private float member_points;
        private float frozen_rice;

        public String getUser_name() {
            return user_name;
        }

        public String getAvator() {
            return avator;
        }

        public String getAgent() {
            return agent;
        }

        public float getMember_integral() {
            return member_integral;
        }

        public float getAvailable_predeposit() {
            return available_predeposit;
        }

        public float getMember_points() {
            return member_points;
        }

        public float getFrozen_rice() {
            return frozen_rice;
        }
    }
}
