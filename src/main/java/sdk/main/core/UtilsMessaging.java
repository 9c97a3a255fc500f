package sdk.main.core;

import java.lang.reflect.Method;

/**
 * Reflection over the messaging libraries (Firebase, Huawei), so neither is a compile-time need.
 */
class UtilsMessaging {

    static boolean reflectiveClassExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Calls a method whose parameter types are the classes of the given arguments; a null
     * instance calls a static method. Any failure gives null.
     */
    static Object reflectiveCall(String className, Object instance, String methodName, Object... args) {
        try {
            Class<?>[] types = new Class<?>[args.length];
            for (int i = 0; i < args.length; i++) types[i] = args[i].getClass();
            Method method = Class.forName(className).getMethod(methodName, types);
            return method.invoke(instance, args);
        } catch (Throwable t) {
            CoreInternal.sharedInstance().L.w("[UtilsMessaging] reflective call " + className + "." + methodName + " failed: " + t);
            return null;
        }
    }

    /**
     * Calls a one-argument method declared with the given parameter type; failures are thrown.
     */
    static Object reflectiveCallStrict(String className, Object instance, String methodName, Object arg, Class<?> parameterClass) throws Exception {
        Method method = Class.forName(className).getMethod(methodName, parameterClass);
        return method.invoke(instance, arg);
    }
}
