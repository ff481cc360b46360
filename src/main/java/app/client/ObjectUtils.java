/*
 * Provides null-aware equality and hashing helpers. It also has a builder that renders an object
 * as its simple class name followed by name=value pairs in braces.
 */
package app.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.google.android.gms.common.internal.Preconditions;

public abstract class ObjectUtils
{

    public static boolean equal(Object obj, Object obj1)
    {
        boolean flag;
        if(obj == obj1)
            flag = true;
        else
            flag = false;
        // Two values are equal when the references match, or when obj is non-null and its equals
        // accepts obj1. Two nulls are equal through the reference test.
        if(!flag && (obj == null || !obj.equals(obj1)))
            flag = false;
        else
            flag = true;
        return flag;
    }

    public static int hash(Object... objects)
    {
        // Delegates to Arrays.hashCode, so argument order affects the hash.
        return Arrays.hashCode(objects);
    }


    public static ToStringHelper toStringHelper(Object obj)
    {
        return new ToStringHelper(obj, null);
    }

    public static final class ToStringHelper
    {

        private final Object subject;
        private final List values;

        /**
         * Appends one name=value entry. A null value is printed as the text null, while a null
         * name is rejected.
         */
        public final ToStringHelper add(String s, Object obj)
        {
            Preconditions.checkNotNull(s);
            s = String.valueOf(s);
            obj = String.valueOf(obj);
            values.add((new StringBuilder(s.length() + 1 + ((String) (obj)).length())).append(s).append("=").append(((String) (obj))).toString());
            return this;
        }

        /**
         * For example, a Point subject with add("x",1) and add("y",2) renders as Point{x=1, y=2}.
         * No separator follows the last entry, and with no entries the result is Point{}.
         */
        public final String toString()
        {
            StringBuilder stringbuilder = new StringBuilder(100);
            stringbuilder.append(subject.getClass().getSimpleName()).append('{');
            int j = values.size();
            for(int i = 0; i < j; i++)
            {
                stringbuilder.append((String)values.get(i));
                if(i < j - 1)
                    stringbuilder.append(", ");
            }

            stringbuilder.append('}');
            return stringbuilder.toString();
        }

        /**
         * The marker argument is ignored. The subject must be non-null because toString reads its
         * class.
         */
        ToStringHelper(Object obj, MarkerInterface marker)
        {
            Preconditions.checkNotNull(obj);
            subject = obj;
            values = new ArrayList();
        }
    }

}
