package netscape.applet;

import java.net.URL;

/**
 * Key of the task table, built from codebase and name; name must be non-null.
 */
class TaskID
    {
    URL codebase;
    URL archive;
    String name;
    
    TaskID(URL codebase, String name)
        {
        this.codebase = codebase;
        this.name = name;
        }
    /**
     * Create a hash code for this table entry.  The "codebase" may be
     * null, in which case you just get the name's hashcode.
     */
    public int hashCode()
        {
        if ( codebase == null )
            return name.hashCode();
        else 
            return codebase.hashCode() + name.hashCode();
        }
	
	public boolean equals(Object obj)
		{
		if (obj == null || !(obj instanceof TaskID))
			return false;

		// Compare the names
		TaskID toCmp = (TaskID)obj;
		
		// With a null codebase, only the names are compared.
		if (codebase == null)
		   return name.equals(toCmp.name);
		else 
			{
		   if (!codebase.equals(toCmp.codebase))
		      return false;
		
		   return name.equals(toCmp.name);
		   }
		}

    }
