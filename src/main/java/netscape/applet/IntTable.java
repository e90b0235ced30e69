/*
 * Maps int keys to objects using two parallel arrays kept in insertion order, with lookups done by
 * linear search. Only indices below count hold live entries. put first removes any existing entry
 * for the key and then appends, so each key appears at most once and a key that is put again moves
 * to the last position.
 */
package netscape.applet;

class IntTable
	{
	public IntTable()
		{
		}

	int	count = 0;
	int 	keys[] = new int[8];
	Object 	values[] = new Object[8];
	
	public int count()
		{
		return count;
		}
		
	public int keyAt(int i)
		{
		if (i >= count)
			throw new ArrayIndexOutOfBoundsException(	i + " >= " + count);

		return keys[i];
		}
	
	public Object elementAt(int i)
		{
		if (i >= count)
			throw new ArrayIndexOutOfBoundsException(	i + " >= " + count);

		return values[i];
		}
	
	public int indexOfKey(int searchKey)
		{
		for (int i = 0, c = count; i < c; i++)
			{
			if (keys[i] == searchKey)
				return i;
			}
		return -1;
		}
	
	public int indexOfValue(Object searchValue)
		{
		for (int i = 0, c = count; i < c; i++)
			{
			if (values[i].equals(searchValue))
				return i;
			}
		return -1;
		}
	
	public Object get(int searchKey)
		{
		int index = indexOfKey(searchKey);
		return (index < 0) ? null : elementAt(index);
		}
	
	public Object put(int key, Object value)
		{
		Object oldValue = remove(key);
		ensureCapacity(count + 1);
		keys[count] = key;
		values[count] = value;
		count++;
		return oldValue;
		}
	
	public Object remove(int targetKey)
		{
		int index = indexOfKey(targetKey);
		if (index < 0)
			return null;
		Object result = values[index];
		// j is the number of entries after the removed one; for example, with count 5 and index 1,
		// j is 3, and entries 2..4 shift down to 1..3.
		int j = count - index - 1;
		if (j > 0)
			{
			System.arraycopy(keys, index + 1, keys, index, j);
			System.arraycopy(values, index + 1, values, index, j);
			}
		count--;
		// Clears the vacated last slot so the table keeps no reference to the removed value.
		keys[count] = 0;
		values[count] = null;
		return result;
		}
	
	public void ensureCapacity(int desired)
		{
		if (keys.length >= desired)
			return;
	
		// Capacity doubles, or jumps straight to desired if doubling is not enough; for example, a
		// length of 8 with desired 20 gives 20. Only the first count entries are copied over.
		int newSize = keys.length * 2;
		if (newSize < desired)
			newSize = desired;
	
		int[] newKeys = new int[newSize];
		Object[] newValues = new Object[newSize];
	
		System.arraycopy(keys, 0, newKeys, 0, count);
		System.arraycopy(values, 0, newValues, 0, count);
	
		keys = newKeys;
		values = newValues;
		}
	}
