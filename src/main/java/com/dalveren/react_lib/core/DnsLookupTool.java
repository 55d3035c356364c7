/*
 * Command-line DNS lookup built on the dnsjava library. main reads an optional record type and
 * runs one Lookup per remaining argument. It passes each Lookup to printLookup, which prints the
 * query, any error string, any aliases and, only on success, every answer record.
 */
package com.dalveren.react_lib.core;
import org.xbill.DNS.Type;


import org.xbill.DNS.Lookup;
import org.xbill.DNS.Name;
import org.xbill.DNS.Record;

public class DnsLookupTool {

  public static void
  printLookup(String query, Lookup lookup) {
    System.out.print(query + ":");
    int result = lookup.getResult();
    if (result != Lookup.SUCCESSFUL)
      System.out.print(" " + lookup.getErrorString());
    System.out.println();
    Name[] aliases = lookup.getAliases();
    if (aliases.length > 0) {
      System.out.print("# aliases: ");
      for (int i = 0; i < aliases.length; i++) {
        System.out.print(aliases[i]);
        if (i < aliases.length - 1)
          System.out.print(" ");
      }
      System.out.println();
    }
    if (result == Lookup.SUCCESSFUL) {
      Record[] answers = lookup.getAnswers();
      for (int i = 0; i < answers.length; i++)
        System.out.println(answers[i]);
    }
  }

  public static void
  main(String args[]) throws Exception {
    // record type code, defaults to an A record
    int type = 1;
    int startarg = 0;
    // The -t option is honoured only when at least one name follows the type, so with the
    // arguments "-t MX" both words are looked up as names with the default type.
    if (args.length > 2 && args[0].equals("-t")) {
      // Type.value gives a negative value for a type name it does not know, and that value is
      // rejected here.
      if ((type = Type.value(args[1])) < 0)
        throw new IllegalArgumentException("invalid type");
      startarg = 2;
    }
    // Each remaining argument is looked up separately, with the same record type.
    for (int i = startarg; i < args.length; i++) {
      Lookup l = new Lookup(args[i], type);
      l.run();
      printLookup(args[i], l);
    }
  }
}
