package com.dalveren.react_lib.core;

import androidx.annotation.ColorRes;

/**
 * Holder for the nested id table only. It declares no fields or methods of its own, so everything
 * callers read comes from ColorIds.
 */
public final class ColorResources {

  // Color resource ids, each constant named after its value.
  public static final class ColorIds {

    /**
     * Every field here is a static final int set from a literal, so it is a compile-time constant.
     * The compiler copies the number straight into each class that reads it. If a value is changed
     * here, every class that uses it must be recompiled too, or it keeps the old number. The same
     * inlining lets these fields be used as case labels in a switch.
     */
    @ColorRes
    public static final int COLOR_1721 = 1721;

    @ColorRes
    public static final int COLOR_1462 = 1462;

    @ColorRes
    public static final int COLOR_1647 = 1647;

    @ColorRes
    public static final int COLOR_1406 = 1406;

    @ColorRes
    public static final int COLOR_1407 = 1407;

    @ColorRes
    public static final int COLOR_1523 = 1523;

    @ColorRes
    public static final int COLOR_1408 = 1408;

    @ColorRes
    public static final int COLOR_1648 = 1648;

    @ColorRes
    public static final int COLOR_1808 = 1808;

    @ColorRes
    public static final int COLOR_1722 = 1722;

    @ColorRes
    public static final int COLOR_1912 = 1912;

    @ColorRes
    public static final int COLOR_1809 = 1809;

    @ColorRes
    public static final int COLOR_1913 = 1913;

    @ColorRes
    public static final int COLOR_1409 = 1409;

    @ColorRes
    public static final int COLOR_1810 = 1810;

    @ColorRes
    public static final int COLOR_1319 = 1319;

    @ColorRes
    public static final int COLOR_1410 = 1410;

    @ColorRes
    public static final int COLOR_1411 = 1411;

    @ColorRes
    public static final int COLOR_1914 = 1914;

    @ColorRes
    public static final int COLOR_1915 = 1915;

    @ColorRes
    public static final int COLOR_1723 = 1723;

    @ColorRes
    public static final int COLOR_1811 = 1811;

    @ColorRes
    public static final int COLOR_1916 = 1916;

    @ColorRes
    public static final int COLOR_1463 = 1463;

    @ColorRes
    public static final int COLOR_1236 = 1236;

    @ColorRes
    public static final int COLOR_1412 = 1412;

    @ColorRes
    public static final int COLOR_1413 = 1413;

    @ColorRes
    public static final int COLOR_1649 = 1649;

    @ColorRes
    public static final int COLOR_1347 = 1347;

    @ColorRes
    public static final int COLOR_1524 = 1524;

    @ColorRes
    public static final int COLOR_1414 = 1414;

    @ColorRes
    public static final int COLOR_1348 = 1348;

    @ColorRes
    public static final int COLOR_1724 = 1724;

    @ColorRes
    public static final int COLOR_1525 = 1525;

    @ColorRes
    public static final int COLOR_1917 = 1917;

    @ColorRes
    public static final int COLOR_1725 = 1725;

    @ColorRes
    public static final int COLOR_1918 = 1918;

    @ColorRes
    public static final int COLOR_1464 = 1464;

    @ColorRes
    public static final int COLOR_1812 = 1812;

    @ColorRes
    public static final int COLOR_1813 = 1813;

    @ColorRes
    public static final int COLOR_1465 = 1465;

    @ColorRes
    public static final int COLOR_1919 = 1919;

    @ColorRes
    public static final int COLOR_1726 = 1726;

    @ColorRes
    public static final int COLOR_1349 = 1349;

    @ColorRes
    public static final int COLOR_1257 = 1257;

    @ColorRes
    public static final int COLOR_1350 = 1350;

    @ColorRes
    public static final int COLOR_1650 = 1650;

    @ColorRes
    public static final int COLOR_1727 = 1727;

    @ColorRes
    public static final int COLOR_1526 = 1526;

    @ColorRes
    public static final int COLOR_1320 = 1320;

    @ColorRes
    public static final int COLOR_1466 = 1466;

    @ColorRes
    public static final int COLOR_1527 = 1527;

    @ColorRes
    public static final int COLOR_1467 = 1467;

    @ColorRes
    public static final int COLOR_1583 = 1583;

    @ColorRes
    public static final int COLOR_1351 = 1351;

    @ColorRes
    public static final int COLOR_1352 = 1352;

    @ColorRes
    public static final int COLOR_1584 = 1584;

    @ColorRes
    public static final int COLOR_1814 = 1814;

    @ColorRes
    public static final int COLOR_1415 = 1415;

    @ColorRes
    public static final int COLOR_1651 = 1651;

    @ColorRes
    public static final int COLOR_1815 = 1815;

    @ColorRes
    public static final int COLOR_1652 = 1652;

    @ColorRes
    public static final int COLOR_1585 = 1585;

    @ColorRes
    public static final int COLOR_1920 = 1920;

    @ColorRes
    public static final int COLOR_1528 = 1528;

    @ColorRes
    public static final int COLOR_1529 = 1529;

    @ColorRes
    public static final int COLOR_1530 = 1530;

    @ColorRes
    public static final int COLOR_1531 = 1531;

    @ColorRes
    public static final int COLOR_1921 = 1921;

    @ColorRes
    public static final int COLOR_1353 = 1353;

    @ColorRes
    public static final int COLOR_1816 = 1816;

    @ColorRes
    public static final int COLOR_1817 = 1817;

    @ColorRes
    public static final int COLOR_1922 = 1922;

    @ColorRes
    public static final int COLOR_1354 = 1354;

    @ColorRes
    public static final int COLOR_1468 = 1468;

    @ColorRes
    public static final int COLOR_1237 = 1237;

    @ColorRes
    public static final int COLOR_1206 = 1206;

    @ColorRes
    public static final int COLOR_1207 = 1207;

    @ColorRes
    public static final int COLOR_1258 = 1258;

    @ColorRes
    public static final int COLOR_1321 = 1321;

    @ColorRes
    public static final int COLOR_1532 = 1532;

    @ColorRes
    public static final int COLOR_1259 = 1259;

    @ColorRes
    public static final int COLOR_1194 = 1194;

    @ColorRes
    public static final int COLOR_1286 = 1286;

    @ColorRes
    public static final int COLOR_1177 = 1177;

    @ColorRes
    public static final int COLOR_1178 = 1178;

    @ColorRes
    public static final int COLOR_1179 = 1179;

    @ColorRes
    public static final int COLOR_1182 = 1182;

    @ColorRes
    public static final int COLOR_1183 = 1183;

    @ColorRes
    public static final int COLOR_1260 = 1260;

    @ColorRes
    public static final int COLOR_1261 = 1261;

    @ColorRes
    public static final int COLOR_1208 = 1208;

    @ColorRes
    public static final int COLOR_1209 = 1209;

    @ColorRes
    public static final int COLOR_1184 = 1184;

    @ColorRes
    public static final int COLOR_1185 = 1185;

    /**
     * At 1172, this is the lowest value in the table. All values lie between 1172 and 1976. Not
     * every number in that range is present, so a caller cannot step through the range and expect
     * each number to have a field.
     */
    @ColorRes
    public static final int COLOR_1172 = 1172;

    @ColorRes
    public static final int COLOR_1173 = 1173;

    @ColorRes
    public static final int COLOR_1186 = 1186;

    @ColorRes
    public static final int COLOR_1187 = 1187;

    @ColorRes
    public static final int COLOR_1174 = 1174;

    @ColorRes
    public static final int COLOR_1175 = 1175;

    @ColorRes
    public static final int COLOR_1238 = 1238;

    @ColorRes
    public static final int COLOR_1188 = 1188;

    @ColorRes
    public static final int COLOR_1469 = 1469;

    @ColorRes
    public static final int COLOR_1210 = 1210;

    @ColorRes
    public static final int COLOR_1262 = 1262;

    @ColorRes
    public static final int COLOR_1239 = 1239;

    @ColorRes
    public static final int COLOR_1263 = 1263;

    @ColorRes
    public static final int COLOR_1211 = 1211;

    @ColorRes
    public static final int COLOR_1180 = 1180;

    @ColorRes
    public static final int COLOR_1533 = 1533;

    @ColorRes
    public static final int COLOR_1534 = 1534;

    @ColorRes
    public static final int COLOR_1586 = 1586;

    @ColorRes
    public static final int COLOR_1728 = 1728;

    @ColorRes
    public static final int COLOR_1653 = 1653;

    @ColorRes
    public static final int COLOR_1355 = 1355;

    @ColorRes
    public static final int COLOR_1818 = 1818;

    @ColorRes
    public static final int COLOR_1416 = 1416;

    @ColorRes
    public static final int COLOR_1819 = 1819;

    @ColorRes
    public static final int COLOR_1820 = 1820;

    @ColorRes
    public static final int COLOR_1181 = 1181;

    @ColorRes
    public static final int COLOR_1821 = 1821;

    @ColorRes
    public static final int COLOR_1923 = 1923;

    @ColorRes
    public static final int COLOR_1822 = 1822;

    @ColorRes
    public static final int COLOR_1729 = 1729;

    @ColorRes
    public static final int COLOR_1587 = 1587;

    @ColorRes
    public static final int COLOR_1535 = 1535;

    @ColorRes
    public static final int COLOR_1730 = 1730;

    @ColorRes
    public static final int COLOR_1322 = 1322;

    @ColorRes
    public static final int COLOR_1924 = 1924;

    @ColorRes
    public static final int COLOR_1925 = 1925;

    @ColorRes
    public static final int COLOR_1823 = 1823;

    @ColorRes
    public static final int COLOR_1588 = 1588;

    @ColorRes
    public static final int COLOR_1926 = 1926;

    @ColorRes
    public static final int COLOR_1654 = 1654;

    @ColorRes
    public static final int COLOR_1470 = 1470;

    @ColorRes
    public static final int COLOR_1471 = 1471;

    @ColorRes
    public static final int COLOR_1655 = 1655;

    @ColorRes
    public static final int COLOR_1287 = 1287;

    @ColorRes
    public static final int COLOR_1356 = 1356;

    @ColorRes
    public static final int COLOR_1472 = 1472;

    @ColorRes
    public static final int COLOR_1536 = 1536;

    @ColorRes
    public static final int COLOR_1731 = 1731;

    @ColorRes
    public static final int COLOR_1824 = 1824;

    @ColorRes
    public static final int COLOR_1357 = 1357;

    @ColorRes
    public static final int COLOR_1825 = 1825;

    @ColorRes
    public static final int COLOR_1927 = 1927;

    @ColorRes
    public static final int COLOR_1826 = 1826;

    @ColorRes
    public static final int COLOR_1732 = 1732;

    @ColorRes
    public static final int COLOR_1473 = 1473;

    @ColorRes
    public static final int COLOR_1474 = 1474;

    @ColorRes
    public static final int COLOR_1733 = 1733;

    @ColorRes
    public static final int COLOR_1475 = 1475;

    @ColorRes
    public static final int COLOR_1589 = 1589;

    @ColorRes
    public static final int COLOR_1827 = 1827;

    @ColorRes
    public static final int COLOR_1734 = 1734;

    @ColorRes
    public static final int COLOR_1590 = 1590;

    @ColorRes
    public static final int COLOR_1735 = 1735;

    @ColorRes
    public static final int COLOR_1928 = 1928;

    @ColorRes
    public static final int COLOR_1288 = 1288;

    @ColorRes
    public static final int COLOR_1289 = 1289;

    @ColorRes
    public static final int COLOR_1476 = 1476;

    @ColorRes
    public static final int COLOR_1656 = 1656;

    @ColorRes
    public static final int COLOR_1657 = 1657;

    @ColorRes
    public static final int COLOR_1477 = 1477;

    @ColorRes
    public static final int COLOR_1658 = 1658;

    @ColorRes
    public static final int COLOR_1828 = 1828;

    @ColorRes
    public static final int COLOR_1659 = 1659;

    @ColorRes
    public static final int COLOR_1660 = 1660;

    @ColorRes
    public static final int COLOR_1829 = 1829;

    @ColorRes
    public static final int COLOR_1830 = 1830;

    @ColorRes
    public static final int COLOR_1831 = 1831;

    @ColorRes
    public static final int COLOR_1290 = 1290;

    @ColorRes
    public static final int COLOR_1832 = 1832;

    @ColorRes
    public static final int COLOR_1929 = 1929;

    @ColorRes
    public static final int COLOR_1930 = 1930;

    @ColorRes
    public static final int COLOR_1931 = 1931;

    @ColorRes
    public static final int COLOR_1736 = 1736;

    @ColorRes
    public static final int COLOR_1833 = 1833;

    @ColorRes
    public static final int COLOR_1834 = 1834;

    @ColorRes
    public static final int COLOR_1661 = 1661;

    @ColorRes
    public static final int COLOR_1737 = 1737;

    @ColorRes
    public static final int COLOR_1932 = 1932;

    @ColorRes
    public static final int COLOR_1933 = 1933;

    @ColorRes
    public static final int COLOR_1195 = 1195;

    @ColorRes
    public static final int COLOR_1934 = 1934;

    @ColorRes
    public static final int COLOR_1835 = 1835;

    @ColorRes
    public static final int COLOR_1738 = 1738;

    @ColorRes
    public static final int COLOR_1739 = 1739;

    @ColorRes
    public static final int COLOR_1896 = 1896;

    @ColorRes
    public static final int COLOR_1591 = 1591;

    @ColorRes
    public static final int COLOR_1706 = 1706;

    @ColorRes
    public static final int COLOR_1323 = 1323;

    @ColorRes
    public static final int COLOR_1387 = 1387;

    @ColorRes
    public static final int COLOR_1417 = 1417;

    @ColorRes
    public static final int COLOR_1509 = 1509;

    @ColorRes
    public static final int COLOR_1662 = 1662;

    @ColorRes
    public static final int COLOR_1791 = 1791;

    @ColorRes
    public static final int COLOR_1240 = 1240;

    @ColorRes
    public static final int COLOR_1279 = 1279;

    @ColorRes
    public static final int COLOR_1278 = 1278;

    @ColorRes
    public static final int COLOR_1324 = 1324;

    @ColorRes
    public static final int COLOR_1388 = 1388;

    @ColorRes
    public static final int COLOR_1836 = 1836;

    @ColorRes
    public static final int COLOR_1935 = 1935;

    @ColorRes
    public static final int COLOR_1196 = 1196;

    @ColorRes
    public static final int COLOR_1220 = 1220;

    @ColorRes
    public static final int COLOR_1221 = 1221;

    @ColorRes
    public static final int COLOR_1478 = 1478;

    @ColorRes
    public static final int COLOR_1567 = 1567;

    @ColorRes
    public static final int COLOR_1479 = 1479;

    @ColorRes
    public static final int COLOR_1568 = 1568;

    @ColorRes
    public static final int COLOR_1792 = 1792;

    @ColorRes
    public static final int COLOR_1537 = 1537;

    @ColorRes
    public static final int COLOR_1629 = 1629;

    @ColorRes
    public static final int COLOR_1325 = 1325;

    @ColorRes
    public static final int COLOR_1326 = 1326;

    @ColorRes
    public static final int COLOR_1389 = 1389;

    @ColorRes
    public static final int COLOR_1936 = 1936;

    @ColorRes
    public static final int COLOR_1740 = 1740;

    @ColorRes
    public static final int COLOR_1937 = 1937;

    @ColorRes
    public static final int COLOR_1538 = 1538;

    @ColorRes
    public static final int COLOR_1837 = 1837;

    @ColorRes
    public static final int COLOR_1327 = 1327;

    @ColorRes
    public static final int COLOR_1390 = 1390;

    @ColorRes
    public static final int COLOR_1592 = 1592;

    @ColorRes
    public static final int COLOR_1418 = 1418;

    @ColorRes
    public static final int COLOR_1291 = 1291;

    @ColorRes
    public static final int COLOR_1507 = 1507;

    @ColorRes
    public static final int COLOR_1480 = 1480;

    @ColorRes
    public static final int COLOR_1838 = 1838;

    @ColorRes
    public static final int COLOR_1741 = 1741;

    @ColorRes
    public static final int COLOR_1938 = 1938;

    @ColorRes
    public static final int COLOR_1328 = 1328;

    @ColorRes
    public static final int COLOR_1358 = 1358;

    @ColorRes
    public static final int COLOR_1481 = 1481;

    @ColorRes
    public static final int COLOR_1539 = 1539;

    @ColorRes
    public static final int COLOR_1189 = 1189;

    @ColorRes
    public static final int COLOR_1839 = 1839;

    @ColorRes
    public static final int COLOR_1742 = 1742;

    @ColorRes
    public static final int COLOR_1593 = 1593;

    @ColorRes
    public static final int COLOR_1743 = 1743;

    @ColorRes
    public static final int COLOR_1744 = 1744;

    @ColorRes
    public static final int COLOR_1663 = 1663;

    @ColorRes
    public static final int COLOR_1664 = 1664;

    @ColorRes
    public static final int COLOR_1197 = 1197;

    @ColorRes
    public static final int COLOR_1840 = 1840;

    @ColorRes
    public static final int COLOR_1939 = 1939;

    @ColorRes
    public static final int COLOR_1940 = 1940;

    @ColorRes
    public static final int COLOR_1745 = 1745;

    @ColorRes
    public static final int COLOR_1594 = 1594;

    @ColorRes
    public static final int COLOR_1359 = 1359;

    @ColorRes
    public static final int COLOR_1841 = 1841;

    @ColorRes
    public static final int COLOR_1419 = 1419;

    @ColorRes
    public static final int COLOR_1420 = 1420;

    @ColorRes
    public static final int COLOR_1482 = 1482;

    @ColorRes
    public static final int COLOR_1483 = 1483;

    @ColorRes
    public static final int COLOR_1540 = 1540;

    @ColorRes
    public static final int COLOR_1842 = 1842;

    @ColorRes
    public static final int COLOR_1941 = 1941;

    @ColorRes
    public static final int COLOR_1541 = 1541;

    @ColorRes
    public static final int COLOR_1843 = 1843;

    @ColorRes
    public static final int COLOR_1595 = 1595;

    @ColorRes
    public static final int COLOR_1596 = 1596;

    @ColorRes
    public static final int COLOR_1665 = 1665;

    @ColorRes
    public static final int COLOR_1746 = 1746;

    @ColorRes
    public static final int COLOR_1844 = 1844;

    @ColorRes
    public static final int COLOR_1666 = 1666;

    @ColorRes
    public static final int COLOR_1942 = 1942;

    @ColorRes
    public static final int COLOR_1329 = 1329;

    @ColorRes
    public static final int COLOR_1845 = 1845;

    @ColorRes
    public static final int COLOR_1421 = 1421;

    @ColorRes
    public static final int COLOR_1846 = 1846;

    @ColorRes
    public static final int COLOR_1597 = 1597;

    @ColorRes
    public static final int COLOR_1212 = 1212;

    @ColorRes
    public static final int COLOR_1241 = 1241;

    @ColorRes
    public static final int COLOR_1943 = 1943;

    @ColorRes
    public static final int COLOR_1598 = 1598;

    @ColorRes
    public static final int COLOR_1542 = 1542;

    @ColorRes
    public static final int COLOR_1360 = 1360;

    @ColorRes
    public static final int COLOR_1847 = 1847;

    @ColorRes
    public static final int COLOR_1330 = 1330;

    @ColorRes
    public static final int COLOR_1543 = 1543;

    @ColorRes
    public static final int COLOR_1667 = 1667;

    @ColorRes
    public static final int COLOR_1848 = 1848;

    @ColorRes
    public static final int COLOR_1944 = 1944;

    @ColorRes
    public static final int COLOR_1849 = 1849;

    @ColorRes
    public static final int COLOR_1945 = 1945;

    @ColorRes
    public static final int COLOR_1850 = 1850;

    @ColorRes
    public static final int COLOR_1747 = 1747;

    @ColorRes
    public static final int COLOR_1851 = 1851;

    @ColorRes
    public static final int COLOR_1946 = 1946;

    @ColorRes
    public static final int COLOR_1852 = 1852;

    @ColorRes
    public static final int COLOR_1947 = 1947;

    @ColorRes
    public static final int COLOR_1853 = 1853;

    @ColorRes
    public static final int COLOR_1599 = 1599;

    @ColorRes
    public static final int COLOR_1948 = 1948;

    @ColorRes
    public static final int COLOR_1668 = 1668;

    @ColorRes
    public static final int COLOR_1949 = 1949;

    @ColorRes
    public static final int COLOR_1950 = 1950;

    @ColorRes
    public static final int COLOR_1854 = 1854;

    @ColorRes
    public static final int COLOR_1951 = 1951;

    @ColorRes
    public static final int COLOR_1952 = 1952;

    @ColorRes
    public static final int COLOR_1855 = 1855;

    @ColorRes
    public static final int COLOR_1953 = 1953;

    @ColorRes
    public static final int COLOR_1856 = 1856;

    @ColorRes
    public static final int COLOR_1954 = 1954;

    @ColorRes
    public static final int COLOR_1264 = 1264;

    @ColorRes
    public static final int COLOR_1422 = 1422;

    @ColorRes
    public static final int COLOR_1484 = 1484;

    @ColorRes
    public static final int COLOR_1857 = 1857;

    @ColorRes
    public static final int COLOR_1955 = 1955;

    @ColorRes
    public static final int COLOR_1956 = 1956;

    @ColorRes
    public static final int COLOR_1361 = 1361;

    @ColorRes
    public static final int COLOR_1600 = 1600;

    @ColorRes
    public static final int COLOR_1957 = 1957;

    @ColorRes
    public static final int COLOR_1958 = 1958;

    @ColorRes
    public static final int COLOR_1748 = 1748;

    @ColorRes
    public static final int COLOR_1959 = 1959;

    @ColorRes
    public static final int COLOR_1960 = 1960;

    @ColorRes
    public static final int COLOR_1961 = 1961;

    @ColorRes
    public static final int COLOR_1749 = 1749;

    @ColorRes
    public static final int COLOR_1669 = 1669;

    @ColorRes
    public static final int COLOR_1962 = 1962;

    @ColorRes
    public static final int COLOR_1362 = 1362;

    @ColorRes
    public static final int COLOR_1963 = 1963;

    @ColorRes
    public static final int COLOR_1423 = 1423;

    @ColorRes
    public static final int COLOR_1750 = 1750;

    @ColorRes
    public static final int COLOR_1331 = 1331;

    @ColorRes
    public static final int COLOR_1242 = 1242;

    @ColorRes
    public static final int COLOR_1601 = 1601;

    @ColorRes
    public static final int COLOR_1964 = 1964;

    @ColorRes
    public static final int COLOR_1670 = 1670;

    @ColorRes
    public static final int COLOR_1965 = 1965;

    @ColorRes
    public static final int COLOR_1424 = 1424;

    @ColorRes
    public static final int COLOR_1602 = 1602;

    @ColorRes
    public static final int COLOR_1751 = 1751;

    @ColorRes
    public static final int COLOR_1485 = 1485;

    @ColorRes
    public static final int COLOR_1966 = 1966;

    @ColorRes
    public static final int COLOR_1544 = 1544;

    @ColorRes
    public static final int COLOR_1545 = 1545;

    @ColorRes
    public static final int COLOR_1858 = 1858;

    @ColorRes
    public static final int COLOR_1967 = 1967;

    @ColorRes
    public static final int COLOR_1671 = 1671;

    @ColorRes
    public static final int COLOR_1243 = 1243;

    @ColorRes
    public static final int COLOR_1672 = 1672;

    @ColorRes
    public static final int COLOR_1603 = 1603;

    @ColorRes
    public static final int COLOR_1546 = 1546;

    @ColorRes
    public static final int COLOR_1604 = 1604;

    @ColorRes
    public static final int COLOR_1673 = 1673;

    @ColorRes
    public static final int COLOR_1605 = 1605;

    @ColorRes
    public static final int COLOR_1547 = 1547;

    @ColorRes
    public static final int COLOR_1674 = 1674;

    @ColorRes
    public static final int COLOR_1176 = 1176;

    @ColorRes
    public static final int COLOR_1425 = 1425;

    @ColorRes
    public static final int COLOR_1222 = 1222;

    @ColorRes
    public static final int COLOR_1213 = 1213;

    @ColorRes
    public static final int COLOR_1223 = 1223;

    @ColorRes
    public static final int COLOR_1265 = 1265;

    @ColorRes
    public static final int COLOR_1214 = 1214;

    @ColorRes
    public static final int COLOR_1244 = 1244;

    @ColorRes
    public static final int COLOR_1332 = 1332;

    @ColorRes
    public static final int COLOR_1363 = 1363;

    @ColorRes
    public static final int COLOR_1190 = 1190;

    @ColorRes
    public static final int COLOR_1191 = 1191;

    @ColorRes
    public static final int COLOR_1215 = 1215;

    @ColorRes
    public static final int COLOR_1224 = 1224;

    @ColorRes
    public static final int COLOR_1859 = 1859;

    @ColorRes
    public static final int COLOR_1752 = 1752;

    @ColorRes
    public static final int COLOR_1860 = 1860;

    @ColorRes
    public static final int COLOR_1968 = 1968;

    @ColorRes
    public static final int COLOR_1753 = 1753;

    @ColorRes
    public static final int COLOR_1861 = 1861;

    @ColorRes
    public static final int COLOR_1969 = 1969;

    @ColorRes
    public static final int COLOR_1292 = 1292;

    @ColorRes
    public static final int COLOR_1216 = 1216;

    @ColorRes
    public static final int COLOR_1293 = 1293;

    @ColorRes
    public static final int COLOR_1294 = 1294;

    @ColorRes
    public static final int COLOR_1333 = 1333;

    @ColorRes
    public static final int COLOR_1364 = 1364;

    @ColorRes
    public static final int COLOR_1754 = 1754;

    @ColorRes
    public static final int COLOR_1755 = 1755;

    @ColorRes
    public static final int COLOR_1862 = 1862;

    @ColorRes
    public static final int COLOR_1756 = 1756;

    @ColorRes
    public static final int COLOR_1863 = 1863;

    @ColorRes
    public static final int COLOR_1970 = 1970;

    @ColorRes
    public static final int COLOR_1757 = 1757;

    @ColorRes
    public static final int COLOR_1864 = 1864;

    @ColorRes
    public static final int COLOR_1245 = 1245;

    @ColorRes
    public static final int COLOR_1246 = 1246;

    @ColorRes
    public static final int COLOR_1548 = 1548;

    @ColorRes
    public static final int COLOR_1549 = 1549;

    @ColorRes
    public static final int COLOR_1606 = 1606;

    @ColorRes
    public static final int COLOR_1550 = 1550;

    @ColorRes
    public static final int COLOR_1607 = 1607;

    @ColorRes
    public static final int COLOR_1675 = 1675;

    @ColorRes
    public static final int COLOR_1551 = 1551;

    @ColorRes
    public static final int COLOR_1608 = 1608;

    @ColorRes
    public static final int COLOR_1865 = 1865;

    @ColorRes
    public static final int COLOR_1866 = 1866;

    @ColorRes
    public static final int COLOR_1867 = 1867;

    @ColorRes
    public static final int COLOR_1868 = 1868;

    @ColorRes
    public static final int COLOR_1971 = 1971;

    @ColorRes
    public static final int COLOR_1972 = 1972;

    @ColorRes
    public static final int COLOR_1869 = 1869;

    @ColorRes
    public static final int COLOR_1870 = 1870;

    @ColorRes
    public static final int COLOR_1973 = 1973;

    @ColorRes
    public static final int COLOR_1974 = 1974;

    @ColorRes
    public static final int COLOR_1871 = 1871;

    @ColorRes
    public static final int COLOR_1872 = 1872;

    @ColorRes
    public static final int COLOR_1975 = 1975;

    /**
     * At 1976, this is the highest value in the table. A new id above it extends the range that
     * callers may assume from the comment above.
     */
    @ColorRes
    public static final int COLOR_1976 = 1976;

  }
}
