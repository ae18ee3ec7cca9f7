package com.zerog.ia.installer.util;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo whose properties are exactly the script properties of the bean, so that
 * only those are kept in a project file.
 */
public abstract class SimpleScriptBeanInfo extends SimpleBeanInfo {

    public abstract String[] getScriptProperties();

    public PropertyDescriptor[] getPropertyDescriptors() {
        String[] names = getScriptProperties();
        PropertyDescriptor[] descriptors = new PropertyDescriptor[names.length];
        try {
            for (int i = 0; i < names.length; i++) {
                // Subclasses must override getBeanDescriptor(); the one in SimpleBeanInfo returns
                // null.
                descriptors[i] = new PropertyDescriptor(names[i], getBeanDescriptor().getBeanClass());
            }
        } catch (IntrospectionException e) {
            // A listed property without a matching getter and setter fails here as an unchecked
            // error.
            throw new IllegalStateException(e);
        }
        return descriptors;
    }
}
