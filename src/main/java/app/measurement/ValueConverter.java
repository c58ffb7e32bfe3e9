/*
 * Converts data into Event values by two routes. convertEntity walks an e1_2 tree by its zzj type,
 * and convertObject maps plain Java strings, numbers, booleans, lists and maps. Both recurse into
 * children, so nested lists and maps become nested Events. Unsupported kinds throw
 * IllegalArgumentException.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.e1_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ValueConverter
{
	public static Event convertEntity(e1_2 entity) {
		// A null entity converts to UNDEFINED, whereas convertObject turns null into NULL.
		if (entity == null)
			return Event.UNDEFINED;
		
        // zzj() is shifted down by one, so zzj() values 2 to 5 select the FileHelper, number,
        // boolean and list branches. For example, zzj() 4 gives type 3, the boolean branch. When
        // that branch's zzi, zzh or zzg check fails, the result is EMPTY_STRING or a value built
        // from null.
        int type = entity.zzj() - 1;
        if (type != 1)
		{
            if (type != 2)
			{
                if (type != 3)
				{
                    if (type == 4)
					{
                        List<e1_2> children = entity.zze();
						
                        ArrayList<Event> resultList = new ArrayList<>();
						
                        for (e1_2 child : children)
						{
                            resultList.add(convertEntity(child));
                        }
						
                        // Children are converted recursively and kept in their original order,
                        // paired with entity.zzc().
                        return new OuterViewHolderForBookDetailsActions(entity.zzc(), resultList);
                    }
                    // Any other type is rejected here, including zzj() of 1 or 6.
                    throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
                } else if (entity.zzg())
					return new BooleanValue(entity.zzf());
				else
					return new BooleanValue(null);
            } else if (entity.zzh())
				return new NumberValue(entity.zza());
			else
				return new NumberValue(null);
        } else if (entity.zzi())
			return new FileHelper(entity.zzd());
		else
			return Event.EMPTY_STRING;
    }

	public static Event convertObject(Object obj) {
		if (obj == null)
			return Event.NULL;
		
        if (obj instanceof String)
			return new FileHelper((String) obj);
		
        // Checks run in this order and match only the exact listed types, so other Number types
        // such as Float fall through to the invalid-value error.
        if (obj instanceof Double)
			return new NumberValue((Double) obj);
		
		// Long and Integer are widened to double; beyond 2^53 not every long is exact, for example
		// 9007199254740993 becomes 9007199254740992.
		if (obj instanceof Long) {
            return new NumberValue(((Long) obj).doubleValue());
        }
		
        if (obj instanceof Integer) {
            return new NumberValue(Double.valueOf(((Integer) obj).doubleValue()));
        }
		
        if (obj instanceof Boolean) {
            return new BooleanValue((Boolean) obj);
        }
		
        if (!(obj instanceof Map)) {
            int i = 0;
			
			
            if (obj instanceof List) {
                List list = (List) obj;
				
                // Each converted element is stored with zzq at position result.zzc(), which is
                // read again on every pass, in list order.
                com.google.android.gms.internal.measurement.c_2 result = new com.google.android.gms.internal.measurement.c_2();
				
                while (i < list.size())
				{
				
					Event convObject = convertObject(list.get(i));
					
					result.zzq(result.zzc(), convObject);
					
					++i;

                }
                return result;
            }
            // Reached for any type not matched above, such as a Float or an array.
            throw new IllegalArgumentException("Invalid value type");
        }
		
		DialogButtonListener2 result2 = new DialogButtonListener2();
		
        Map map = (Map) obj;
		
        // Each value is converted before its key is checked, so an entry with a null key still has
        // its value converted but is then dropped. Non-String keys are stored under toString(), so
        // keys 1 and "1" map to the same name.
        for (Object next : map.keySet()) {
		
			Event convertObj = convertObject(map.get(next));
			
            if (next != null) {
			
                if (!(next instanceof String)) {
                    next = next.toString();
                }
                result2.putValue((String) next, convertObj);
            }
			
        }
		
        return result2;
    }

}
