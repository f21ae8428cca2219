package uk.co.quasarix.java.ea.csv;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.WordUtils;
import org.apache.log4j.Logger;

import uk.co.quasarix.java.ea.csv.annotation.CSVAnnotationException;
import uk.co.quasarix.java.ea.csv.annotation.CsvSerializedEntry;

/**
 * Class CsvAnnotationScanner.
 * This class is used to extract annotated information in a given object.
 * This object is then used to construct csv or xls doc
 * @param <T> the generic type
 */
public class CsvAnnotationScanner<T> 
{
	
	/** The log. */
	static Logger log = Logger.getLogger(CsvAnnotationScanner.class);
	
	/** The Constant CLASS_NAME_GENERIC_NODE. */
	private final static String CLASS_NAME_GENERIC_NODE = "ReasonsForNotAchievingGoodNode";
	
	/** The Constant CLASS_NAME_STRING. */
	private final static String CLASS_NAME_STRING = "String";
	
	/** The Constant CLASS_NAME_LIST. */
	private final static String CLASS_NAME_LIST = "List";
	
	
	/**
	 * Gets the declared methods.
	 *
	 * @param c the class
	 * @param inheritance the inheritance
	 * @param classesExcluded the classes excluded
	 * @param methodsExcluded the methods excluded
	 * @return the declared methods
	 */
	@SuppressWarnings("rawtypes")
	private Method[] getDeclaredMethods(Class c, boolean inheritance, List classesExcluded, List methodsExcluded)
	{
		List<Class> classList = new ArrayList<Class>();
		classList.add(c);
		Class superclass = c.getSuperclass();
		if (inheritance)
		{
			while (superclass != null)
			{
				log.debug("superclass: " + superclass);
				// An excluded superclass only drops its own methods, and the walk still continues
				// to its ancestors. The starting class is never checked against this list.
				if (classesExcluded.contains(superclass.getName()) == false)
				{
					classList.add(superclass);
				}
				else
				{
					log.debug("class: " + superclass + " excluded");
				}
				c = superclass;
				superclass = c.getSuperclass();
			}
		}
		List<Method> methodList = new ArrayList<Method>();
		for (Class currentClass : classList)
		{
			log.debug("testing class: " + currentClass + " for excluded methods");
			for (Method method : currentClass.getDeclaredMethods())
			{
				// The key is the declaring class name plus the method name, so every overload with
				// that name is excluded together.
				if (methodsExcluded.contains(method.getDeclaringClass().getName() + "." + method.getName()) == false)
				{
					log.debug("method: " + method + " NOT excluded");
					methodList.add(method);
				}
				else
				{
					log.debug("method: " + method + " excluded");
				}
			}
		}
		return methodList.toArray(new Method[methodList.size()]);
	}
	
	/**
	 * Scan.
	 *
	 * @param c the class
	 * @param data the data
	 * @param inheritance whether inheritance should be investigated
	 * @param listSeparator the list separator 
	 * @return the string[][] containing csv/xls information
	 * @throws IllegalAccessException the illegal access exception
	 * @throws IllegalArgumentException the illegal argument exception
	 * @throws InvocationTargetException the invocation target exception
	 */
	public String[][] scan(Class<? extends T>  c, List<? extends T> data, boolean inheritance, String listSeparator, List classesExcluded, List methodsExcluded) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, CSVAnnotationException
	{
		Method[] allMethods = getDeclaredMethods (c, inheritance, classesExcluded, methodsExcluded);
		List<String> headers = new ArrayList<String>();
		List<Method> getters = new ArrayList<Method>();
		List<String> valueFields = new ArrayList<String>();
		
		// CSV or XLS ordering hashtable
		
		Hashtable<String,MethodEntry> headerEntries = new Hashtable<String,MethodEntry>();
		
		for (Method method: allMethods)
		{
			String methodName = method.getName();
			CsvSerializedEntry annotation = method.getAnnotation(CsvSerializedEntry.class);
			// Only annotated methods named get* or is* become columns. Other annotated methods are
			// ignored.
			if(annotation != null && (methodName.startsWith("get") || methodName.startsWith("is")))
			{
				String order = annotation.order();
				// Columns marked "[unsorted]" are appended after all sorted ones, in the order
				// getDeclaredMethods returned them, which the JDK does not guarantee.
				if (order != null &&  !order.equals("[unsorted]"))
				{
					// Definition has a sort order
					
					CsvAnnotationScanner<T>.MethodEntry me = new MethodEntry();
					me.header = annotation.header();
					me.method = method;
					me.valueField = annotation.value();
					
					// Two getters with the same order key would overwrite each other in the table,
					// so this case is rejected instead.
					if (headerEntries.containsKey(order))
					{
						throw new CSVAnnotationException("Duplicated order values are found in the CSV annotation \""+ order + "\", CsvAnnotationScanner does not understand how to order the column headers and gives up.  ");
					}
					headerEntries.put(order, me);
					continue;
				}
											
				// Entry is unsorted
				
				headers.add(annotation.header());
				getters.add(method);
				valueFields.add(annotation.value());
			}
		}
		
		// Detect a sorted list and sort it
		
		List<String> nheaders = new ArrayList<String>();
		List<Method> ngetters = new ArrayList<Method>();
		List<String> nvalueFields = new ArrayList<String>();
		
		if (headerEntries.size() > 0)
		{
			// Create a sorted map
			
			Set<String> keyset = headerEntries.keySet();
			List<String> keylist = new ArrayList<String>();
			keylist.addAll(keyset);
			// Order keys are sorted as strings, not numbers: "10" sorts before "2", so keys like
			// "02" and "10" keep numeric order only if they are padded to the same width.
			Collections.sort(keylist);
			
			// Iterate the map and build the column order lists
			
			for (String key: keylist)
			{
				nheaders.add(headerEntries.get(key).header);
				ngetters.add(headerEntries.get(key).method);
				nvalueFields.add(headerEntries.get(key).valueField);
			}
			
			// Add all the unsorted entries
			
			nheaders.addAll(headers);
			ngetters.addAll(getters);
			nvalueFields.addAll(valueFields);
			
			headers = nheaders;
			getters = ngetters;
			valueFields = nvalueFields;
		}
		
		// Row 0 holds the headers and row i+1 holds data item i, so the array is data.size() + 1
		// rows by one column per getter. Cells whose getter returns null stay null.
		String[][] result = new String[data.size() + 1][getters.size()];
		int i, j;
		for (j=0; j < getters.size(); j++)
		{
			result [0][j] = headers.get(j);
		}
		try
		{
			for (i=0; i < data.size(); i++)
			{
				for (j=0; j < getters.size(); j++)
				{
					T obj = data.get(i);
					Method m = getters.get(j);
					log.debug("Method: " + m + "is executed on " +obj );
					Object variableValue = m.invoke(obj); // Object type can be anything -- better handle this situation via if-else
					
					if (variableValue == null)
					{
						log.debug("Method: " + m + "of object" + obj + " is executed on NULL value: "+ variableValue + "skipping the field/ column..");
					}
					
					else if (variableValue !=null) 
					{
						// Matching is by substring of Class.toString(), which has the form "class
						// pkg.Name", so any class whose name contains this text takes this branch.
						if (variableValue.getClass().toString().contains(CLASS_NAME_GENERIC_NODE) )
						{
							Method[] genericNodeMethods= variableValue.getClass().getDeclaredMethods();
							
							for(Method genericNodeMethod : genericNodeMethods)
							{
								// Any declared getter whose name contains "get" and the
								// capitalised value field is invoked and cast to String. If
								// several match, the last one invoked sets the cell.
								if(genericNodeMethod.getName().contains(WordUtils.capitalize(valueFields.get(j))) && genericNodeMethod.getName().contains("get"))
								{
									log.debug("Executing method: " + genericNodeMethod + "on obj:" +variableValue);
									String value = (String) genericNodeMethod.invoke(variableValue);
									log.debug("Execution result "+ value);
									result [i + 1][j] = value;
								}
							}
						}
						
						else if (variableValue.getClass().toString().contains(CLASS_NAME_STRING))
						{
							log.debug(variableValue);
							result[i + 1][j] = (String)variableValue;
						}
											
						else if (variableValue.getClass().toString().contains(CLASS_NAME_LIST))
						{
							// List items are joined into one cell using the list separator
							String listString = "";
							int index=1;
							// Items are joined with the separator between them only. For example,
							// [a, b, c] with ";" gives "a;b;c", and an empty list gives "".
							for (Object item : (List<?>)variableValue)
							{
								listString = listString + item.toString();
								if (index < ((List<?>)variableValue).size())
								{
									listString = listString + listSeparator;
								}
								index++;
							}
							result[i + 1][j] = listString;
						}
						
						else
						{
							result[i + 1][j] = variableValue.toString();
						}
						
						log.debug("Result: "+ variableValue);
						log.debug("header: " + headers.get(j));
						log.debug("optional: " + valueFields.get(j));
					
												
					}
				
				}
			}
		}
		catch(Exception ex)
		{
			//add to the log file and pass the failure on
			log.error(ex);
			log.error("Something really wrong happened.. the excel file could not be constructed..");
			// The same exception is rethrown after logging, so callers see the original failure.
			throw ex;
		}
		return result;	
	}
	
	class MethodEntry
	{
		Method method;
		String header;
		String valueField;
	}

}
