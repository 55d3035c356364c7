package com.dalveren.react_lib.core;

/**
 * Every member here is implicitly public and static, and each nested group is its own interface.
 * The JVM initializes each group separately, the first time one of its non-constant fields is
 * read. Reading one group never runs the applyKey calls of another.
 */
public interface EncodedStringTable {

  /**
   * Fields of an interface are implicitly public static final, so the explicit final adds nothing.
   * Each value is fixed once its group has been initialized.
   */
  interface TenthStringGroup {
    /**
     * These values come from a method call, so none of these fields is a compile-time constant.
     * Callers read them at run time and do not inline them. They cannot be used as case labels or
     * annotation values, and changing an entry needs only this file recompiled.
     */
    final String VALUE_1 = StringDecoder.applyKey("4144","wvwvuuvuv");
    final String VALUE_2 = StringDecoder.applyKey("474D","wuwuvvvvv");
    final String VALUE_3 = StringDecoder.applyKey("4E","vuwwuvuwv");
    final String VALUE_4 = StringDecoder.applyKey("454344","uuvuuuvuw");
    final String VALUE_5 = StringDecoder.applyKey("45454344","uuuvvwvuu");
    final String VALUE_6 = StringDecoder.applyKey("4547464547","uwwuwvuvu");
  }
  /**
   * Reading either field runs both applyKey calls below, in textual order, before the read
   * returns.
   */
  interface EleventhStringGroup {
    /**
     * Every call in this table passes two arguments. The first is an even number of hex digits,
     * and the second is nine characters drawn from u, v and w. New entries keep the same shape.
     */
    final String VALUE_1 = StringDecoder.applyKey("44","wwvuvuuwv");
    final String VALUE_2 = StringDecoder.applyKey("42","vvuwuuuuu");
  }
  /**
   * Both calls in this group run together on first access to either field.
   */
  interface TwelfthStringGroup {
    final String VALUE_1 = StringDecoder.applyKey("170605","vvuwvuwww");
    final String VALUE_2 = StringDecoder.applyKey("060506","uuvwvuuvv");
  }
  /**
   * If any applyKey call in a group throws, initialization of the whole group fails with
   * ExceptionInInitializerError. After that, every access to any field of that group throws
   * NoClassDefFoundError, not only access to the entry that failed.
   */
  interface ThirteenthStringGroup {
    final String VALUE_1 = StringDecoder.applyKey("263C38282132253F332F","vuvwwwwvu");
    final String VALUE_2 = StringDecoder.applyKey("3823272A263B262923253E30323024","wwwuuvuvw");
    final String VALUE_3 = StringDecoder.applyKey("3923272A263826292133253E332C","vwwuuuuvw");
    final String VALUE_4 = StringDecoder.applyKey("3923272A3038373C3B2923253C32323327","vwwuuuvuw");
    final String VALUE_5 = StringDecoder.applyKey("382325283038343C3B282130253C332C","wwuwuuuuw");
    final String VALUE_6 = StringDecoder.applyKey("3939313F3B2A26362426213924312A2032253C302F","uvvvuuvww");
    final String VALUE_7 = StringDecoder.applyKey("263A30232923383D323B2A2032243E312F","uuvwvwwvw");
    final String VALUE_8 = StringDecoder.applyKey("39393229223C3B3328263E392922273F31303325","vwwvvuvvw");
    final String VALUE_9 = StringDecoder.applyKey("3A3B302A223C3A322A253C3B2A2030253E332C","uuuuvuwwu");
    final String VALUE_10 = StringDecoder.applyKey("38393229223F3B322A27362425213924332A23253E31313324","wwwvvvvwu");
    final String VALUE_11 = StringDecoder.applyKey("3A393029223F3B302A25362625213924312A2332273F302F","uwuvvvvuu");
    final String VALUE_12 = StringDecoder.applyKey("3134363C3639282030253C333C3434233F3A39","wuuuwuwvu");
    final String VALUE_13 = StringDecoder.applyKey("3A38313E3B2A313C393132243E312A2130253F312F","vwvwuuwuw");
    final String VALUE_14 = StringDecoder.applyKey("3B39303C3B2A313735323F332A2330253F302E","wvwuuuwvv");
    final String VALUE_15 = StringDecoder.applyKey("393E3C283138372A2032253E312C","wwwwuwuuv");
    final String VALUE_16 = StringDecoder.applyKey("333A352A2332253F312E","wuwuuwwvw");
  }
  /**
   * All twenty-seven calls in this group run on the first read of any one of them. Adding entries
   * here adds to the cost of that first read.
   */
  interface FourteenthStringGroup {
    final String VALUE_1 = StringDecoder.applyKey("3530","wuuwvwwuw");
    final String VALUE_2 = StringDecoder.applyKey("3427","vwvuwvvvu");
    final String VALUE_3 = StringDecoder.applyKey("37263123","uvwuuuvwv");
    final String VALUE_4 = StringDecoder.applyKey("372538","uvwvwvvwv");
    final String VALUE_5 = StringDecoder.applyKey("34253939","vvvwvvvwu");
    final String VALUE_6 = StringDecoder.applyKey("373239","uwvuwwuvu");
    final String VALUE_7 = StringDecoder.applyKey("3538","wwvvuvwvw");
    final String VALUE_8 = StringDecoder.applyKey("34253A3021","vvuvwwwwv");
    final String VALUE_9 = StringDecoder.applyKey("342722","vwuwuvwww");
    final String VALUE_10 = StringDecoder.applyKey("3525223120","wuuwvvuww");

    final String VALUE_11 = StringDecoder.applyKey("3425202623","vuwuwwuuv");
    final String VALUE_12 = StringDecoder.applyKey("37313E","uwwwwvuuw");
    final String VALUE_13 = StringDecoder.applyKey("35213C","wuuuwuwuw");
    final String VALUE_14 = StringDecoder.applyKey("34243A2421","vwuwuwuww");
    final String VALUE_15 = StringDecoder.applyKey("35272422","wwwvwvwwu");
    final String VALUE_16 = StringDecoder.applyKey("352522","wvvvwuvuu");
    final String VALUE_17 = StringDecoder.applyKey("342520","vvvuuuuvw");
    final String VALUE_18 = StringDecoder.applyKey("353827","wwwuwwvvw");
    final String VALUE_19 = StringDecoder.applyKey("37382721","uwwvuuvuv");
    final String VALUE_20 = StringDecoder.applyKey("353123","wwuuuuuww");

    final String VALUE_21 = StringDecoder.applyKey("3533","wwuwwwuuu");
    final String VALUE_22 = StringDecoder.applyKey("2027212A3732","uwvuuvuvu");
    final String VALUE_23 = StringDecoder.applyKey("2026283533","uvwwwvwww");
    final String VALUE_24 = StringDecoder.applyKey("23303F283533","wvvwwwwuu");
    final String VALUE_25 = StringDecoder.applyKey("34253932","vuwvwvwuv");
    final String VALUE_26 = StringDecoder.applyKey("34323A37","vvuuvwvvv");
    final String VALUE_27 = StringDecoder.applyKey("353B33","wuwwwwwuv");
  }
  /**
   * The forty-seven calls here all run on first access to any field of the group, so the first
   * read pays for all of them.
   */
  interface FifteenthStringGroup {
    final String VALUE_1 = StringDecoder.applyKey("3A3A313C38","vuvuvwwww");
    final String VALUE_2 = StringDecoder.applyKey("243D3925303227362E282633343736393C283E3B3736213E2132283B3A313C3B","wuvuuwwww");
    final String VALUE_3 = StringDecoder.applyKey("263D3A27333226372F2A2630363436383D293436213E2032293A39323C3B","uuuwvwvvv");
    final String VALUE_4 = StringDecoder.applyKey("3736233E21302A3A38313C392831273A3B28372527283B3C3B3D363130","vuwwwuuvw");
    final String VALUE_5 = StringDecoder.applyKey("2732303C26232736233C3839","uwwuuwuww");
    final String VALUE_6 = StringDecoder.applyKey("243E3A27303226372F282530363736383D292533323E26232437223E393B2826333D","wvuwuwvvv");
    final String VALUE_7 = StringDecoder.applyKey("393834393427313F3831","vvvvuuuvv");
    final String VALUE_8 = StringDecoder.applyKey("3832202A2324343926303225","vwwuwvuwu");

    final String VALUE_9 = StringDecoder.applyKey("222531372233293939303C3B292637252621382731","wuuvvvvuv");
    final String VALUE_10 = StringDecoder.applyKey("2027333622302A3B38373E3B32","uwwwvuuvw");
    final String VALUE_11 = StringDecoder.applyKey("23273334223229323B373E3B","vwwuvwvwv");
    final String VALUE_12 = StringDecoder.applyKey("2026323421332A26332725393B343A2A323321373F3926","uvvuuvuvv");
    final String VALUE_13 = StringDecoder.applyKey("2227313423302924303422273028253F39","wwuuwuvwu");
    final String VALUE_14 = StringDecoder.applyKey("3138253030232A2632342225322A273C3B","wwwwuwuuw");
    final String VALUE_15 = StringDecoder.applyKey("2027333622332A32343C3B2E283A3F383F21","uwwwvvuvu");
    final String VALUE_16 = StringDecoder.applyKey("2026323622322825332722243638243636223C3938283A3E3A3C22","uvvwvwwuv");
    final String VALUE_17 = StringDecoder.applyKey("2026333722332A362334223624","uvwvvvuwu");
    final String VALUE_18 = StringDecoder.applyKey("323A2139393A36332922273739263434233F393B293F3C262338242F","vuvwuuwwv");

    final String VALUE_19 = StringDecoder.applyKey("313925303A23292737242520382733","wvwwuwvwv");
    final String VALUE_20 = StringDecoder.applyKey("333825313A2229263426242039273229262730283B39323F38","uwwvuvvvu");
    final String VALUE_21 = StringDecoder.applyKey("313A273238212925333420273028253F38292727302A3B3A313F38","wuuuwuvvv");
    final String VALUE_22 = StringDecoder.applyKey("3D323927343238223227283336343E373A2130253C313E3437223E3A39","uwuwwwvvw");
    final String VALUE_23 = StringDecoder.applyKey("3D323927363339233227282622372534323930","uwuwuvwww");
    final String VALUE_24 = StringDecoder.applyKey("373331293B32222A27372E3033","vwuvuwuuw");
    final String VALUE_25 = StringDecoder.applyKey("393B3228233F3A32292634242420392533","vuwwwvwwv");
    final String VALUE_26 = StringDecoder.applyKey("39393329233E3B3029263E38","vwvvwwvuv");
    final String VALUE_27 = StringDecoder.applyKey("243F3A2733322A3A3F393C343033282733313E24212537233C3938","wwuwvwuvv");
    final String VALUE_28 = StringDecoder.applyKey("343A393833352328213E213F29253E38273332","wuwvvvwwv");
    final String VALUE_29 = StringDecoder.applyKey("3B3E383E28243F3825323229393E393C363232","wwvuwwwwu");
    final String VALUE_30 = StringDecoder.applyKey("2239393E393E29253D3827303228393F383E363030","wwuwwuvvu");
    final String VALUE_31 = StringDecoder.applyKey("3736213F2336213229223A20353D3E31","vuuvuwuwv");
    final String VALUE_32 = StringDecoder.applyKey("3636233C2336213029233A22363D3E312A253F3A27303027342C292430363734393E2A3A38323E3B","wuwuuwuuv");
    final String VALUE_33 = StringDecoder.applyKey("3735233F203422332A303734333F31","vvwvvuvvu");
    final String VALUE_34 = StringDecoder.applyKey("3838332A223C3A302823373126","wvvuvuwuw");
    final String VALUE_35 = StringDecoder.applyKey("313A243238232827342426213A253328273A2421293938303E39","wuvuwwwwu");
    final String VALUE_36 = StringDecoder.applyKey("263E392730302A373536392339212A393F383E373132","uvvwuuuvv");
    final String VALUE_37 = StringDecoder.applyKey("263E3926323025372C2A25333735343B3D2A2733313F24212737213C3938","uvvvwuuvu");
    final String VALUE_38 = StringDecoder.applyKey("3A3C2324372A2532313E26232437213E38382826333D","wuwvvuwwv");
    final String VALUE_39 = StringDecoder.applyKey("3B3E222534282432323F24222534233F383B","vwvwuwvwu");
    final String VALUE_40 = StringDecoder.applyKey("3A3E21253628383934383627333E3930","wwuwwwwwv");
    final String VALUE_41 = StringDecoder.applyKey("3A3F2124362936343438233B22283A3E393C3631302924323C","wvuvwvwww");
    final String VALUE_42 = StringDecoder.applyKey("383E2327362A3635353A22392128393E383D343032","uwwuwuwvv");
    final String VALUE_43 = StringDecoder.applyKey("3A3E22253429323C24323422283133343C22282324363B253030242824323C","wwvwuvvuv");
    final String VALUE_44 = StringDecoder.applyKey("3B3F222736283C383635223F2332283939303F38","vvvuwwuvw");
    final String VALUE_45 = StringDecoder.applyKey("383C212437293734223C2330293A39313E38","uuuvvvvwv");
    final String VALUE_46 = StringDecoder.applyKey("383F232534283736233C2032283938313C392A30253838283725272A3A3E393E363130","uvwwuwvuw");
    final String VALUE_47 = StringDecoder.applyKey("26333B302A2326393C3322","uvwvuvvuu");
  }
  /**
   * Like every group, this one initializes independently: reading VALUE_2 still runs the calls for
   * VALUE_1 and VALUE_3.
   */
  interface SixteenthStringGroup {
    final String VALUE_1 = StringDecoder.applyKey("3530313F39","wuvvwwvuv");
    final String VALUE_2 = StringDecoder.applyKey("434744","wwuwuuwvw");
    final String VALUE_3 = StringDecoder.applyKey("242230272E2A22393C3039","uwuuwuvvw");
  }
  /**
   * The JVM runs a group's initializer at most once. Other threads that read the group during
   * initialization wait until it completes, so every reader sees the fully assigned values.
   */
  interface SeventeenthStringGroup {
    final String VALUE_1 = StringDecoder.applyKey("020517193F13","vwvwvwwww");
    final String VALUE_2 = StringDecoder.applyKey("051E191912","uvvwwvuuu");
    final String VALUE_3 = StringDecoder.applyKey("0716040501180512","wwwvvwwvv");
    final String VALUE_4 = StringDecoder.applyKey("121B171E1B","wvvwwwuvu");
    final String VALUE_5 = StringDecoder.applyKey("1A181213","wwvvvvuwu");

    final String VALUE_6 = StringDecoder.applyKey("161A1F131803050117010305","uvvvvwvuv");
    final String VALUE_7 = StringDecoder.applyKey("13050419071A0512","vwvvuwvuu");
    final String VALUE_8 = StringDecoder.applyKey("061F1B161A1212","vvuuuvwvw");
    final String VALUE_9 = StringDecoder.applyKey("10031B1A19161A12","vvwvwwwwu");
    final String VALUE_10 = StringDecoder.applyKey("1B1F1C18031A171304","uvwvvwuvv");
    final String VALUE_11 = StringDecoder.applyKey("0415131B10","wvvuuwvvw");

    final String VALUE_12 = StringDecoder.applyKey("05011205","vuwuwwwwv");
    final String VALUE_13 = StringDecoder.applyKey("021F021912","vvvuwuuvv");
    final String VALUE_14 = StringDecoder.applyKey("071211260410031F10003818221F011913","wvwvvuuvu");
    final String VALUE_15 = StringDecoder.applyKey("070410031F1000211015001C1001253330","wvuuvuwvu");
    final String VALUE_16 = StringDecoder.applyKey("0612102714021D","vvvwuvuwu");
    final String VALUE_17 = StringDecoder.applyKey("02071B","wuwuuuuuu");
    final String VALUE_18 = StringDecoder.applyKey("1F06391916171B","vuuvuvwww");
    final String VALUE_19 = StringDecoder.applyKey("021C13","wuwvvwuwu");
    final String VALUE_20 = StringDecoder.applyKey("071304001304033E130C","uvuuvwwuv");

    final String VALUE_21 = StringDecoder.applyKey("020E0713","vwwvwwuwu");
    final String VALUE_22 = StringDecoder.applyKey("1305181B","uwwvwuuvu");
    final String VALUE_23 = StringDecoder.applyKey("171C05011E11170E","uuwuvuvwu");
    final String VALUE_24 = StringDecoder.applyKey("05121B141C1B221E1A1204","wwvuuuvww");
    final String VALUE_25 = StringDecoder.applyKey("041E1906131039161812","wvvvvuwwu");
    final String VALUE_26 = StringDecoder.applyKey("1818171A1605121311","wvuuwwvvu");
    final String VALUE_27 = StringDecoder.applyKey("151A1313","vuwvvwvuw");
    final String VALUE_28 = StringDecoder.applyKey("0618100221191C101826121312","uwvvuvwuv");
    final String VALUE_29 = StringDecoder.applyKey("051F19071312261F1A1812","vwvwvwvwu");
    final String VALUE_30 = StringDecoder.applyKey("061E18061213221C13","uvwvwvwuw");

    final String VALUE_31 = StringDecoder.applyKey("031805251E191B12","wuuuvvuww");
    final String VALUE_32 = StringDecoder.applyKey("131A1800","uvwwwvwuv");
    final String VALUE_33 = StringDecoder.applyKey("1B18111C195B11191900","wwvuwvwuv");
    final String VALUE_34 = StringDecoder.applyKey("120E02071433140216","wvvuuwuvw");
    final String VALUE_35 = StringDecoder.applyKey("1B10131132193517141E2119301B02050F27141213","uuvuuvwvw");
    final String VALUE_36 = StringDecoder.applyKey("101903050C26181E19013E13","uwwwuvwww");
    final String VALUE_37 = StringDecoder.applyKey("0603051E2514131812","vvvvvwvvw");
    final String VALUE_38 = StringDecoder.applyKey("141A1B0105171602260314010004","wuuuwvuvu");
    final String VALUE_39 = StringDecoder.applyKey("1607071A1E1416021E18193E12","wwwvwwwvw");
    final String VALUE_40 = StringDecoder.applyKey("1B121212241D1800261A072206","uwwvwuwwv");
  }
  /**
   * Declaration order of the groups has no effect. Each group is initialized on first use, not by
   * its position in this file.
   */
  interface EighthStringGroup {
    final String VALUE_1 = StringDecoder.applyKey("141A1A5B051D1A0613125B1E11581C1B02","wuwuvuuvv");
    final String VALUE_2 = StringDecoder.applyKey("14191A59041E18071312581E13","wvwwwvwwv");
    final String VALUE_3 = StringDecoder.applyKey("14181A58041F1806121259151D1259131F101E03161A1516191D59121903130507051F0412","wwwvwwwvw");
    final String VALUE_4 = StringDecoder.applyKey("1F135B14185B15171B1D151E121A1A151F191359111E101C03171914161B1C","vwuwwuwvu");
  }
  /**
   * This is the largest group: the first read of any field runs all one hundred and twelve
   * applyKey calls.
   */
  interface NinthStringGroup {
    final String VALUE_1 = StringDecoder.applyKey("43464647454745","wvwwuwvuw");
    final String VALUE_2 = StringDecoder.applyKey("41474746454542","uvwvuuwuu");
    final String VALUE_3 = StringDecoder.applyKey("41444645464540","uuvuvuvwu");
    final String VALUE_4 = StringDecoder.applyKey("43464747474744","wwwwwuwww");
    final String VALUE_5 = StringDecoder.applyKey("43444646474742","wuvvwwuwv");
    final String VALUE_6 = StringDecoder.applyKey("4346464647464E","wwvvwvwuw");
    final String VALUE_7 = StringDecoder.applyKey("42474747474644","vvwwwwwuu");
    final String VALUE_8 = StringDecoder.applyKey("41454445464344","uuuuvwvuv");
    final String VALUE_9 = StringDecoder.applyKey("43464447474344","wvuwwvwvu");
    final String VALUE_10 = StringDecoder.applyKey("41454445454645","uuvuuvvvv");

    final String VALUE_11 = StringDecoder.applyKey("42464447464641","vvvwvvuvw");
    final String VALUE_12 = StringDecoder.applyKey("41464142474747","uvwwwwwuv");
    final String VALUE_13 = StringDecoder.applyKey("4245414547464C","vuwuuvuuv");
    final String VALUE_14 = StringDecoder.applyKey("41454143474644","uuwvuvwwv");
    final String VALUE_15 = StringDecoder.applyKey("41454546464640","uuwvvvvvu");
    final String VALUE_16 = StringDecoder.applyKey("43474746474347","wwuvwwwvv");
    final String VALUE_17 = StringDecoder.applyKey("43464445464244","wvvuvvwww");
    final String VALUE_18 = StringDecoder.applyKey("41474746464241","uwuvvvuvw");
    final String VALUE_19 = StringDecoder.applyKey("43474745474243","wwuuwvvuw");
    final String VALUE_20 = StringDecoder.applyKey("43454747474243","wuuwwvuuu");

    final String VALUE_21 = StringDecoder.applyKey("42474447474240","vwvwwvwuw");
    final String VALUE_22 = StringDecoder.applyKey("4345444747424D","wuvwwvuvw");
    final String VALUE_23 = StringDecoder.applyKey("42474446474045","vwvvwwuvv");
    final String VALUE_24 = StringDecoder.applyKey("41474747454144","uwuwuuuvu");
    final String VALUE_25 = StringDecoder.applyKey("42464447474344","vvvwwwvvu");
    final String VALUE_26 = StringDecoder.applyKey("43444546454642","wuuvuwvvv");
    final String VALUE_27 = StringDecoder.applyKey("42474746464440","vvwvvuuvw");
    final String VALUE_28 = StringDecoder.applyKey("41444647474540","uuvwwwvww");
    final String VALUE_29 = StringDecoder.applyKey("43464547454446","wvwwuuuww");
    final String VALUE_30 = StringDecoder.applyKey("42474446454545","vwvvuvuwu");

    final String VALUE_31 = StringDecoder.applyKey("42464142464746","vvwwvvwvu");
    final String VALUE_32 = StringDecoder.applyKey("43464446464347","wvvvvvwwv");
    final String VALUE_33 = StringDecoder.applyKey("41454546454246","uuwvuwwvw");
    final String VALUE_34 = StringDecoder.applyKey("42464747464045","vvuwvuwuu");
    final String VALUE_35 = StringDecoder.applyKey("42454747464045","vuuwvuvuw");
    final String VALUE_36 = StringDecoder.applyKey("43464547474342","wvwwwvvwu");
    final String VALUE_37 = StringDecoder.applyKey("41454747464242","uuuwvwwwu");
    final String VALUE_38 = StringDecoder.applyKey("42454547464345","vuwwvuwww");
    final String VALUE_39 = StringDecoder.applyKey("42464446464144","vvvvvwwuu");
    final String VALUE_40 = StringDecoder.applyKey("43474747474042","wwuwwvvvw");

    final String VALUE_41 = StringDecoder.applyKey("43454745474343","wuuuwuvvu");
    final String VALUE_42 = StringDecoder.applyKey("42474446464143","vwvvvwuvw");
    final String VALUE_43 = StringDecoder.applyKey("42464745474041","vvuuwvvuu");
    final String VALUE_44 = StringDecoder.applyKey("41474745454E46","uwuuuwvvw");
    final String VALUE_45 = StringDecoder.applyKey("41464745454F47","uvuuuvvuw");
    final String VALUE_46 = StringDecoder.applyKey("41464446474641","uvvwwvuvu");
    final String VALUE_47 = StringDecoder.applyKey("41474547464445","uwwuvvuwv");
    final String VALUE_48 = StringDecoder.applyKey("42454447474446","vuvuwvwwu");
    final String VALUE_49 = StringDecoder.applyKey("42474446474541","vwvwwuwvw");
    final String VALUE_50 = StringDecoder.applyKey("41454545454747","uuwwuuuwv");

    final String VALUE_51 = StringDecoder.applyKey("41464746454647","uvuwuwuuu");
    final String VALUE_52 = StringDecoder.applyKey("42454447474745","vuvvwvvww");
    final String VALUE_53 = StringDecoder.applyKey("42464447474741","vvvvwvuuu");
    final String VALUE_54 = StringDecoder.applyKey("43454547474443","wuwvwuvwu");
    final String VALUE_55 = StringDecoder.applyKey("41464446464743","uvvwvvuuw");
    final String VALUE_56 = StringDecoder.applyKey("41464546474741","uvwwwvvww");
    final String VALUE_57 = StringDecoder.applyKey("4345454746474E","wuwvvvvvv");
    final String VALUE_58 = StringDecoder.applyKey("42474744474446","vwuuwuvwu");
    final String VALUE_59 = StringDecoder.applyKey("4145454747464C","uuwvwwuwv");
    final String VALUE_60 = StringDecoder.applyKey("4345474445454C","wuuuuwuvw");

    final String VALUE_61 = StringDecoder.applyKey("42464747464647","vvuvvuvvv");
    final String VALUE_62 = StringDecoder.applyKey("41454747454446","uuuvuvvww");
    final String VALUE_63 = StringDecoder.applyKey("41474746454747","uwuwuuvvw");
    final String VALUE_64 = StringDecoder.applyKey("43454747474547","wuuvwwuww");
    final String VALUE_65 = StringDecoder.applyKey("43454544464544","wuwuvwwwu");
    final String VALUE_66 = StringDecoder.applyKey("42464744454741","vvuuuuuuv");
    final String VALUE_67 = StringDecoder.applyKey("43464746454743","wvuwuuvvu");
    final String VALUE_68 = StringDecoder.applyKey("42474547454441","vwwvuvwwu");
    final String VALUE_69 = StringDecoder.applyKey("42454546474440","vuwwwvwwu");
    final String VALUE_70 = StringDecoder.applyKey("4245444447474F","vuvuwuwwu");
    final String VALUE_71 = StringDecoder.applyKey("41474545454044","uwwuuwuvu");

    final String VALUE_72 = StringDecoder.applyKey("42474445454245","vwvuuuwww");
    final String VALUE_73 = StringDecoder.applyKey("42474745474747","vvwuwwuuu");
    final String VALUE_74 = StringDecoder.applyKey("43464645454646","wwvuuvuuw");
    final String VALUE_75 = StringDecoder.applyKey("41474745474742","uvwuwwvuw");
    final String VALUE_76 = StringDecoder.applyKey("43474547454747","wvuwuuwvu");
    final String VALUE_77 = StringDecoder.applyKey("42464747454747","vwwwuuvwu");
    final String VALUE_78 = StringDecoder.applyKey("42474646464447","vvvvvvuvu");
    final String VALUE_79 = StringDecoder.applyKey("43464040454646","wvvuuvwuu");
    final String VALUE_80 = StringDecoder.applyKey("41454645464747","uuwuvwuvu");

    final String VALUE_81 = StringDecoder.applyKey("43454447464044","wuuwvuvwv");
    final String VALUE_82 = StringDecoder.applyKey("4345404345464E","wuvvuwvvu");
    final String VALUE_83 = StringDecoder.applyKey("43464645474640","wvwuwvuvu");
    final String VALUE_84 = StringDecoder.applyKey("47464445454642","vvuuuwwvv");
    final String VALUE_85 = StringDecoder.applyKey("44454746474744","uwvvwwuvw");
    final String VALUE_86 = StringDecoder.applyKey("44454645474647","uwwuwvuuv");
    final String VALUE_87 = StringDecoder.applyKey("44454645464643","vwwuvwwvv");
    final String VALUE_88 = StringDecoder.applyKey("43474746464447","wuvvwvuvv");
    final String VALUE_89 = StringDecoder.applyKey("4247474747474F","vvwwwuwwv");
    final String VALUE_90 = StringDecoder.applyKey("42444445464746","vvuuwwwvw");

    final String VALUE_91 = StringDecoder.applyKey("43474746474746","wuvvvuwuw");
    final String VALUE_92 = StringDecoder.applyKey("41474645444744","uuwuuuwwu");
    final String VALUE_93 = StringDecoder.applyKey("43454040474547","wuvvvuuuu");
    final String VALUE_94 = StringDecoder.applyKey("43474142474546","wwwwvuuwu");
    final String VALUE_95 = StringDecoder.applyKey("41464041474443","uvvwwvuvv");
    final String VALUE_96 = StringDecoder.applyKey("42454042464645","vuvwvvwvu");
    final String VALUE_97 = StringDecoder.applyKey("42474343464045","vwuvwwvuv");
    final String VALUE_98 = StringDecoder.applyKey("42464043464240","vvvvwuvuv");
    final String VALUE_99 = StringDecoder.applyKey("42464342444E47","vvuwuvvvu");
    final String VALUE_100 = StringDecoder.applyKey("4345404046414C","wuvuwvuvw");

    final String VALUE_101 = StringDecoder.applyKey("42474042474F47","vwvwvwwuu");
    final String VALUE_102 = StringDecoder.applyKey("41454143474746","uuwvvvwuv");
    final String VALUE_103 = StringDecoder.applyKey("43474143444745","wwwvuwwuv");
    final String VALUE_104 = StringDecoder.applyKey("41474645464742","uvvuvuuwu");
    final String VALUE_105 = StringDecoder.applyKey("4645454745454D","uuuwuuuwu");
    final String VALUE_106 = StringDecoder.applyKey("4447464547474F","wwvuwwvwv");
    final String VALUE_107 = StringDecoder.applyKey("4145454445474F","uuwvuwvvu");
    final String VALUE_108 = StringDecoder.applyKey("41474447454746","uwvuuvvwu");
    final String VALUE_109 = StringDecoder.applyKey("42464447474746","vvvuwvwuw");
    final String VALUE_110 = StringDecoder.applyKey("43464744474440","wvuvwuvvv");

    final String VALUE_111 = StringDecoder.applyKey("41464444464443","uvvvvuvvw");
    final String VALUE_112 = StringDecoder.applyKey("41464145474647","uvwuuwwuu");
  }
  /**
   * The blank line inside this group does not change initialization. All three calls still run in
   * textual order.
   */
  interface SeventhStringGroup {
    final String VALUE_1 = StringDecoder.applyKey("42","wvuvvuwww");

    final String VALUE_2 = StringDecoder.applyKey("40","vwwuuwwww");
    final String VALUE_3 = StringDecoder.applyKey("4E","wuwvwvvww");
  }
  /**
   * All six calls here run on first access to any one field, as in the other groups.
   */
  interface SixthStringGroup {
    final String VALUE_1 = StringDecoder.applyKey("2520","uwwuwuuvw");
    final String VALUE_2 = StringDecoder.applyKey("253E3B","uwuwuuuww");

    final String VALUE_3 = StringDecoder.applyKey("303E","vwvvvwuuu");
    final String VALUE_4 = StringDecoder.applyKey("213C","uuwwvuvuu");
    final String VALUE_5 = StringDecoder.applyKey("3B23","wwuwwuvwv");
    final String VALUE_6 = StringDecoder.applyKey("2623","wwwwvuuww");
  }
  interface FifthStringGroup {
    /**
     * VALUE_1 and VALUE_3 share a first argument but pass different second arguments, so each is
     * its own applyKey call and its own field.
     */
    final String VALUE_1 = StringDecoder.applyKey("46","wwvvwvvwv");
    final String VALUE_2 = StringDecoder.applyKey("47","uuvwwwvuu");
    final String VALUE_3 = StringDecoder.applyKey("46","uvvwuwvwu");
  }
  /**
   * This is the only group that holds a literal instead of an applyKey result.
   */
  interface FourthIntGroup {
    /**
     * An int field set from a literal is a compile-time constant. javac copies 4 into every class
     * that reads it, and those reads never initialize this group. Changing the value needs every
     * such class recompiled, or it keeps using 4.
     */
    final int VALUE_1 = 4;
  }
  /**
   * Both calls run together on the first read of either field.
   */
  interface ThirdStringGroup {
    final String VALUE_1 = StringDecoder.applyKey("05185A1813015A181212125A051E1A005B1B18111E18","wvwvvuwvw");
    final String VALUE_2 = StringDecoder.applyKey("04111C58191811180303","wuwuuwvwv");
  }
  /**
   * The four calls here run in textual order on first access to any one of them.
   */
  interface SecondStringGroup {
    final String VALUE_1 = StringDecoder.applyKey("2432303C24213324","vwwuwuvvv");
    final String VALUE_2 = StringDecoder.applyKey("3938323F38","uwuvvwvwu");
    final String VALUE_3 = StringDecoder.applyKey("333A2431302228252131","uuvvuvwuv");
    final String VALUE_4 = StringDecoder.applyKey("333E2E34","vuwwvuwvw");
  }
  /**
   * All thirty-one calls in this group run together on first access, so a failure in any one of
   * them makes every field of the group unreadable.
   */
  interface FirstStringGroup {
    final String VALUE_1 = StringDecoder.applyKey("3C3B25232228253F383B30","uuuvvwuww");
    final String VALUE_2 = StringDecoder.applyKey("3E382723212A382127","wvwvuuwuw");
    final String VALUE_3 = StringDecoder.applyKey("34393E353E2835373B393A2329273235333C2130","wuwvuwvvu");
    final String VALUE_4 = StringDecoder.applyKey("353B3E343D28253326333933","vwwwvwwvu");
    final String VALUE_5 = StringDecoder.applyKey("2432212A252133","wwuuuvwwu");
    final String VALUE_6 = StringDecoder.applyKey("2530323C242330252A31343C39","wuuuwwuwu");
    final String VALUE_7 = StringDecoder.applyKey("2430313F252233252A25203535332525","vuvvvvvwu");
    final String VALUE_8 = StringDecoder.applyKey("3A39303F3B29253E3B","vvwvuvuwu");
    final String VALUE_9 = StringDecoder.applyKey("3938303F3B28252233","uwwvuwuuw");
    final String VALUE_10 = StringDecoder.applyKey("3938313C3829373C39","uwvuvvuuv");

    final String VALUE_11 = StringDecoder.applyKey("24213E21353E2837363439223B22","wvwuvvwvu");
    final String VALUE_12 = StringDecoder.applyKey("3939303F3928263C3B2A30363F3B","uvwvwwvuu");
    final String VALUE_13 = StringDecoder.applyKey("3B3A323C3829263C392826203635332526","wuuuvvvuw");
    final String VALUE_14 = StringDecoder.applyKey("3B39323F39292521312830343F3B","wvuvwvuvu");
    final String VALUE_15 = StringDecoder.applyKey("3938323F38282522312A24203535322626","uwuvvwuuu");
    final String VALUE_16 = StringDecoder.applyKey("2026323722322A252031","uvvvvwuuw");
    final String VALUE_17 = StringDecoder.applyKey("3E3B25202228253F38","wuuuvwuvv");
    final String VALUE_18 = StringDecoder.applyKey("222632342130292521332925203636332625","wvvuuuvuv");
    final String VALUE_19 = StringDecoder.applyKey("202533372332282620312A31373E3B","uuwvwwwvw");
    final String VALUE_20 = StringDecoder.applyKey("253322343E332A3C2327","wvvuuvuww");

    final String VALUE_21 = StringDecoder.applyKey("22253B3937312A3C21272A24233536302426","wuwvvuuwu");
    final String VALUE_22 = StringDecoder.applyKey("22253A3A3431293E22272A373B213C3027372231","wuvuuuvuv");
    final String VALUE_23 = StringDecoder.applyKey("2225393A3732283D21272A33343F3A","wuuuvvwvu");
    final String VALUE_24 = StringDecoder.applyKey("3E32333B233E332C293C22262A24223636332425","wvvuwwuuv");
    final String VALUE_25 = StringDecoder.applyKey("3F313338223C332C2A3D21262930343C39","vuvvvuuuu");
    final String VALUE_26 = StringDecoder.applyKey("3F33333B223C312E283D23262A373B233E3124362331","vwvuvuwww");
    final String VALUE_27 = StringDecoder.applyKey("2033273E302E293037353F343B","vvuwvwvvv");
    final String VALUE_28 = StringDecoder.applyKey("2130273C332C283034343C34392A26223536322626","wuuuuuwvu");
    final String VALUE_29 = StringDecoder.applyKey("2132253E332F293137343E363B2A30373E3A","wwwwuvvwv");
    final String VALUE_30 = StringDecoder.applyKey("313A22392A21343E33293420372134272A263E3A2239","vuvvuuuuv");

    final String VALUE_31 = StringDecoder.applyKey("313921382A263F353E293F3830","vvuwuvvvu");
  }
}
