package com.dalveren.react_lib.core;
import androidx.annotation.ColorRes;

/**
 * This class only holds the nested Color2 constants. Every member is a static final int with a
 * literal initializer, so Java treats each as a compile-time constant and copies the number into
 * any class that reads it. After changing a value here, recompile every module that uses it, or
 * that module keeps the old number.
 */
public final class ResourceIds3 {

    /**
     * Each constant here is named colorResN and holds exactly N, for example colorRes1640 = 1640.
     * Java forbids two fields with the same name in one class. While the name and value match, no
     * two constants can share a value, so any of them can serve as a distinct switch case label or
     * map key. Keep the name and value equal when adding or editing a constant. Otherwise two
     * constants can collide, and a switch using both will not compile.
     */
    public static final class Color2 {

        @ColorRes
        public static final int colorRes1640 = 1640;

        @ColorRes
        public static final int colorRes1641 = 1641;

        /**
         * The values are not kept sorted. This one, 1400, follows 1641 and comes before 1642. To
         * check whether a number is already used, search for its name rather than looking for a
         * numeric neighbour.
         */
        @ColorRes
        public static final int colorRes1400 = 1400;

        @ColorRes
        public static final int colorRes1642 = 1642;

        @ColorRes
        public static final int colorRes1401 = 1401;

        @ColorRes
        public static final int colorRes1717 = 1717;

        @ColorRes
        public static final int colorRes1458 = 1458;

        @ColorRes
        public static final int colorRes1643 = 1643;

        @ColorRes
        public static final int colorRes1402 = 1402;

        @ColorRes
        public static final int colorRes1403 = 1403;

        @ColorRes
        public static final int colorRes1519 = 1519;

        @ColorRes
        public static final int colorRes1404 = 1404;

        @ColorRes
        public static final int colorRes1644 = 1644;

        @ColorRes
        public static final int colorRes1804 = 1804;

        @ColorRes
        public static final int colorRes1718 = 1718;

        @ColorRes
        public static final int colorRes1908 = 1908;

        @ColorRes
        public static final int colorRes1805 = 1805;

        @ColorRes
        public static final int colorRes1909 = 1909;

        @ColorRes
        public static final int colorRes1405 = 1405;

        @ColorRes
        public static final int colorRes1806 = 1806;

        @ColorRes
        public static final int colorRes1315 = 1315;

        @ColorRes
        public static final int colorRes1406 = 1406;

        @ColorRes
        public static final int colorRes1407 = 1407;

        @ColorRes
        public static final int colorRes1910 = 1910;

        @ColorRes
        public static final int colorRes1911 = 1911;

        @ColorRes
        public static final int colorRes1719 = 1719;

        @ColorRes
        public static final int colorRes1807 = 1807;

        @ColorRes
        public static final int colorRes1912 = 1912;

        @ColorRes
        public static final int colorRes1459 = 1459;

        @ColorRes
        public static final int colorRes1232 = 1232;

        @ColorRes
        public static final int colorRes1408 = 1408;

        @ColorRes
        public static final int colorRes1409 = 1409;

        @ColorRes
        public static final int colorRes1645 = 1645;

        @ColorRes
        public static final int colorRes1343 = 1343;

        @ColorRes
        public static final int colorRes1520 = 1520;

        @ColorRes
        public static final int colorRes1410 = 1410;

        @ColorRes
        public static final int colorRes1344 = 1344;

        @ColorRes
        public static final int colorRes1720 = 1720;

        @ColorRes
        public static final int colorRes1521 = 1521;

        @ColorRes
        public static final int colorRes1913 = 1913;

        @ColorRes
        public static final int colorRes1721 = 1721;

        @ColorRes
        public static final int colorRes1914 = 1914;

        @ColorRes
        public static final int colorRes1460 = 1460;

        @ColorRes
        public static final int colorRes1808 = 1808;

        @ColorRes
        public static final int colorRes1809 = 1809;

        @ColorRes
        public static final int colorRes1461 = 1461;

        @ColorRes
        public static final int colorRes1915 = 1915;

        @ColorRes
        public static final int colorRes1722 = 1722;

        @ColorRes
        public static final int colorRes1345 = 1345;

        @ColorRes
        public static final int colorRes1253 = 1253;

        @ColorRes
        public static final int colorRes1346 = 1346;

        @ColorRes
        public static final int colorRes1646 = 1646;

        @ColorRes
        public static final int colorRes1723 = 1723;

        @ColorRes
        public static final int colorRes1522 = 1522;

        @ColorRes
        public static final int colorRes1316 = 1316;

        @ColorRes
        public static final int colorRes1462 = 1462;

        @ColorRes
        public static final int colorRes1523 = 1523;

        @ColorRes
        public static final int colorRes1463 = 1463;

        @ColorRes
        public static final int colorRes1579 = 1579;

        @ColorRes
        public static final int colorRes1347 = 1347;

        @ColorRes
        public static final int colorRes1348 = 1348;

        @ColorRes
        public static final int colorRes1580 = 1580;

        @ColorRes
        public static final int colorRes1810 = 1810;

        @ColorRes
        public static final int colorRes1411 = 1411;

        @ColorRes
        public static final int colorRes1647 = 1647;

        @ColorRes
        public static final int colorRes1811 = 1811;

        @ColorRes
        public static final int colorRes1648 = 1648;

        @ColorRes
        public static final int colorRes1581 = 1581;

        @ColorRes
        public static final int colorRes1916 = 1916;

        @ColorRes
        public static final int colorRes1524 = 1524;

        @ColorRes
        public static final int colorRes1525 = 1525;

        @ColorRes
        public static final int colorRes1526 = 1526;

        @ColorRes
        public static final int colorRes1527 = 1527;

        @ColorRes
        public static final int colorRes1917 = 1917;

        @ColorRes
        public static final int colorRes1349 = 1349;

        @ColorRes
        public static final int colorRes1812 = 1812;

        @ColorRes
        public static final int colorRes1813 = 1813;

        @ColorRes
        public static final int colorRes1918 = 1918;

        @ColorRes
        public static final int colorRes1350 = 1350;

        @ColorRes
        public static final int colorRes1464 = 1464;

        @ColorRes
        public static final int colorRes1233 = 1233;

        @ColorRes
        public static final int colorRes1202 = 1202;

        @ColorRes
        public static final int colorRes1203 = 1203;

        @ColorRes
        public static final int colorRes1254 = 1254;

        @ColorRes
        public static final int colorRes1317 = 1317;

        @ColorRes
        public static final int colorRes1528 = 1528;

        @ColorRes
        public static final int colorRes1255 = 1255;

        @ColorRes
        public static final int colorRes1190 = 1190;

        @ColorRes
        public static final int colorRes1282 = 1282;

        @ColorRes
        public static final int colorRes1173 = 1173;

        @ColorRes
        public static final int colorRes1174 = 1174;

        @ColorRes
        public static final int colorRes1175 = 1175;

        @ColorRes
        public static final int colorRes1178 = 1178;

        @ColorRes
        public static final int colorRes1179 = 1179;

        @ColorRes
        public static final int colorRes1256 = 1256;

        @ColorRes
        public static final int colorRes1257 = 1257;

        @ColorRes
        public static final int colorRes1204 = 1204;

        @ColorRes
        public static final int colorRes1205 = 1205;

        @ColorRes
        public static final int colorRes1180 = 1180;

        @ColorRes
        public static final int colorRes1181 = 1181;

        /**
         * 1168 is the smallest value in this class. All the values lie between 1168 and 1970.
         */
        @ColorRes
        public static final int colorRes1168 = 1168;

        @ColorRes
        public static final int colorRes1169 = 1169;

        @ColorRes
        public static final int colorRes1182 = 1182;

        @ColorRes
        public static final int colorRes1183 = 1183;

        @ColorRes
        public static final int colorRes1170 = 1170;

        @ColorRes
        public static final int colorRes1171 = 1171;

        @ColorRes
        public static final int colorRes1234 = 1234;

        @ColorRes
        public static final int colorRes1184 = 1184;

        @ColorRes
        public static final int colorRes1465 = 1465;

        @ColorRes
        public static final int colorRes1206 = 1206;

        @ColorRes
        public static final int colorRes1258 = 1258;

        @ColorRes
        public static final int colorRes1235 = 1235;

        @ColorRes
        public static final int colorRes1259 = 1259;

        @ColorRes
        public static final int colorRes1207 = 1207;

        @ColorRes
        public static final int colorRes1176 = 1176;

        @ColorRes
        public static final int colorRes1529 = 1529;

        @ColorRes
        public static final int colorRes1530 = 1530;

        @ColorRes
        public static final int colorRes1582 = 1582;

        @ColorRes
        public static final int colorRes1724 = 1724;

        @ColorRes
        public static final int colorRes1649 = 1649;

        @ColorRes
        public static final int colorRes1351 = 1351;

        @ColorRes
        public static final int colorRes1814 = 1814;

        @ColorRes
        public static final int colorRes1412 = 1412;

        @ColorRes
        public static final int colorRes1815 = 1815;

        @ColorRes
        public static final int colorRes1816 = 1816;

        @ColorRes
        public static final int colorRes1177 = 1177;

        @ColorRes
        public static final int colorRes1817 = 1817;

        @ColorRes
        public static final int colorRes1919 = 1919;

        @ColorRes
        public static final int colorRes1818 = 1818;

        @ColorRes
        public static final int colorRes1725 = 1725;

        @ColorRes
        public static final int colorRes1583 = 1583;

        @ColorRes
        public static final int colorRes1531 = 1531;

        @ColorRes
        public static final int colorRes1726 = 1726;

        @ColorRes
        public static final int colorRes1318 = 1318;

        @ColorRes
        public static final int colorRes1920 = 1920;

        @ColorRes
        public static final int colorRes1921 = 1921;

        @ColorRes
        public static final int colorRes1819 = 1819;

        @ColorRes
        public static final int colorRes1584 = 1584;

        @ColorRes
        public static final int colorRes1922 = 1922;

        @ColorRes
        public static final int colorRes1650 = 1650;

        @ColorRes
        public static final int colorRes1466 = 1466;

        @ColorRes
        public static final int colorRes1467 = 1467;

        @ColorRes
        public static final int colorRes1651 = 1651;

        @ColorRes
        public static final int colorRes1283 = 1283;

        @ColorRes
        public static final int colorRes1352 = 1352;

        @ColorRes
        public static final int colorRes1468 = 1468;

        @ColorRes
        public static final int colorRes1532 = 1532;

        @ColorRes
        public static final int colorRes1727 = 1727;

        @ColorRes
        public static final int colorRes1820 = 1820;

        @ColorRes
        public static final int colorRes1353 = 1353;

        @ColorRes
        public static final int colorRes1821 = 1821;

        @ColorRes
        public static final int colorRes1923 = 1923;

        @ColorRes
        public static final int colorRes1822 = 1822;

        @ColorRes
        public static final int colorRes1728 = 1728;

        @ColorRes
        public static final int colorRes1469 = 1469;

        @ColorRes
        public static final int colorRes1470 = 1470;

        @ColorRes
        public static final int colorRes1729 = 1729;

        @ColorRes
        public static final int colorRes1471 = 1471;

        @ColorRes
        public static final int colorRes1585 = 1585;

        @ColorRes
        public static final int colorRes1823 = 1823;

        @ColorRes
        public static final int colorRes1730 = 1730;

        @ColorRes
        public static final int colorRes1586 = 1586;

        @ColorRes
        public static final int colorRes1731 = 1731;

        @ColorRes
        public static final int colorRes1924 = 1924;

        @ColorRes
        public static final int colorRes1284 = 1284;

        @ColorRes
        public static final int colorRes1285 = 1285;

        @ColorRes
        public static final int colorRes1472 = 1472;

        @ColorRes
        public static final int colorRes1652 = 1652;

        @ColorRes
        public static final int colorRes1653 = 1653;

        @ColorRes
        public static final int colorRes1473 = 1473;

        @ColorRes
        public static final int colorRes1654 = 1654;

        @ColorRes
        public static final int colorRes1824 = 1824;

        @ColorRes
        public static final int colorRes1655 = 1655;

        @ColorRes
        public static final int colorRes1656 = 1656;

        @ColorRes
        public static final int colorRes1825 = 1825;

        @ColorRes
        public static final int colorRes1826 = 1826;

        @ColorRes
        public static final int colorRes1827 = 1827;

        @ColorRes
        public static final int colorRes1286 = 1286;

        @ColorRes
        public static final int colorRes1828 = 1828;

        @ColorRes
        public static final int colorRes1925 = 1925;

        @ColorRes
        public static final int colorRes1926 = 1926;

        @ColorRes
        public static final int colorRes1927 = 1927;

        @ColorRes
        public static final int colorRes1732 = 1732;

        @ColorRes
        public static final int colorRes1829 = 1829;

        @ColorRes
        public static final int colorRes1830 = 1830;

        @ColorRes
        public static final int colorRes1657 = 1657;

        @ColorRes
        public static final int colorRes1733 = 1733;

        @ColorRes
        public static final int colorRes1928 = 1928;

        @ColorRes
        public static final int colorRes1929 = 1929;

        @ColorRes
        public static final int colorRes1191 = 1191;

        @ColorRes
        public static final int colorRes1930 = 1930;

        @ColorRes
        public static final int colorRes1831 = 1831;

        @ColorRes
        public static final int colorRes1734 = 1734;

        @ColorRes
        public static final int colorRes1735 = 1735;

        @ColorRes
        public static final int colorRes1892 = 1892;

        @ColorRes
        public static final int colorRes1587 = 1587;

        @ColorRes
        public static final int colorRes1702 = 1702;

        @ColorRes
        public static final int colorRes1319 = 1319;

        @ColorRes
        public static final int colorRes1383 = 1383;

        @ColorRes
        public static final int colorRes1413 = 1413;

        @ColorRes
        public static final int colorRes1505 = 1505;

        @ColorRes
        public static final int colorRes1658 = 1658;

        @ColorRes
        public static final int colorRes1787 = 1787;

        @ColorRes
        public static final int colorRes1236 = 1236;

        @ColorRes
        public static final int colorRes1275 = 1275;

        @ColorRes
        public static final int colorRes1274 = 1274;

        @ColorRes
        public static final int colorRes1320 = 1320;

        @ColorRes
        public static final int colorRes1384 = 1384;

        @ColorRes
        public static final int colorRes1832 = 1832;

        @ColorRes
        public static final int colorRes1931 = 1931;

        @ColorRes
        public static final int colorRes1192 = 1192;

        @ColorRes
        public static final int colorRes1216 = 1216;

        @ColorRes
        public static final int colorRes1217 = 1217;

        @ColorRes
        public static final int colorRes1474 = 1474;

        @ColorRes
        public static final int colorRes1563 = 1563;

        @ColorRes
        public static final int colorRes1475 = 1475;

        @ColorRes
        public static final int colorRes1564 = 1564;

        @ColorRes
        public static final int colorRes1788 = 1788;

        @ColorRes
        public static final int colorRes1533 = 1533;

        @ColorRes
        public static final int colorRes1625 = 1625;

        @ColorRes
        public static final int colorRes1321 = 1321;

        @ColorRes
        public static final int colorRes1322 = 1322;

        @ColorRes
        public static final int colorRes1385 = 1385;

        @ColorRes
        public static final int colorRes1932 = 1932;

        @ColorRes
        public static final int colorRes1736 = 1736;

        @ColorRes
        public static final int colorRes1933 = 1933;

        @ColorRes
        public static final int colorRes1534 = 1534;

        @ColorRes
        public static final int colorRes1833 = 1833;

        @ColorRes
        public static final int colorRes1323 = 1323;

        @ColorRes
        public static final int colorRes1386 = 1386;

        @ColorRes
        public static final int colorRes1588 = 1588;

        @ColorRes
        public static final int colorRes1414 = 1414;

        @ColorRes
        public static final int colorRes1287 = 1287;

        @ColorRes
        public static final int colorRes1503 = 1503;

        @ColorRes
        public static final int colorRes1476 = 1476;

        @ColorRes
        public static final int colorRes1834 = 1834;

        @ColorRes
        public static final int colorRes1737 = 1737;

        @ColorRes
        public static final int colorRes1934 = 1934;

        @ColorRes
        public static final int colorRes1324 = 1324;

        @ColorRes
        public static final int colorRes1354 = 1354;

        @ColorRes
        public static final int colorRes1477 = 1477;

        @ColorRes
        public static final int colorRes1535 = 1535;

        @ColorRes
        public static final int colorRes1185 = 1185;

        @ColorRes
        public static final int colorRes1835 = 1835;

        @ColorRes
        public static final int colorRes1738 = 1738;

        @ColorRes
        public static final int colorRes1589 = 1589;

        @ColorRes
        public static final int colorRes1739 = 1739;

        @ColorRes
        public static final int colorRes1740 = 1740;

        @ColorRes
        public static final int colorRes1659 = 1659;

        @ColorRes
        public static final int colorRes1660 = 1660;

        @ColorRes
        public static final int colorRes1193 = 1193;

        @ColorRes
        public static final int colorRes1836 = 1836;

        @ColorRes
        public static final int colorRes1935 = 1935;

        @ColorRes
        public static final int colorRes1936 = 1936;

        @ColorRes
        public static final int colorRes1741 = 1741;

        @ColorRes
        public static final int colorRes1590 = 1590;

        @ColorRes
        public static final int colorRes1355 = 1355;

        @ColorRes
        public static final int colorRes1837 = 1837;

        @ColorRes
        public static final int colorRes1415 = 1415;

        @ColorRes
        public static final int colorRes1416 = 1416;

        @ColorRes
        public static final int colorRes1478 = 1478;

        @ColorRes
        public static final int colorRes1479 = 1479;

        @ColorRes
        public static final int colorRes1536 = 1536;

        @ColorRes
        public static final int colorRes1838 = 1838;

        @ColorRes
        public static final int colorRes1937 = 1937;

        @ColorRes
        public static final int colorRes1537 = 1537;

        @ColorRes
        public static final int colorRes1839 = 1839;

        @ColorRes
        public static final int colorRes1591 = 1591;

        @ColorRes
        public static final int colorRes1592 = 1592;

        @ColorRes
        public static final int colorRes1661 = 1661;

        @ColorRes
        public static final int colorRes1742 = 1742;

        @ColorRes
        public static final int colorRes1840 = 1840;

        @ColorRes
        public static final int colorRes1662 = 1662;

        @ColorRes
        public static final int colorRes1938 = 1938;

        @ColorRes
        public static final int colorRes1325 = 1325;

        @ColorRes
        public static final int colorRes1841 = 1841;

        @ColorRes
        public static final int colorRes1417 = 1417;

        @ColorRes
        public static final int colorRes1842 = 1842;

        @ColorRes
        public static final int colorRes1593 = 1593;

        @ColorRes
        public static final int colorRes1208 = 1208;

        @ColorRes
        public static final int colorRes1237 = 1237;

        @ColorRes
        public static final int colorRes1939 = 1939;

        @ColorRes
        public static final int colorRes1594 = 1594;

        @ColorRes
        public static final int colorRes1538 = 1538;

        @ColorRes
        public static final int colorRes1356 = 1356;

        @ColorRes
        public static final int colorRes1843 = 1843;

        @ColorRes
        public static final int colorRes1326 = 1326;

        @ColorRes
        public static final int colorRes1539 = 1539;

        @ColorRes
        public static final int colorRes1663 = 1663;

        @ColorRes
        public static final int colorRes1844 = 1844;

        @ColorRes
        public static final int colorRes1940 = 1940;

        @ColorRes
        public static final int colorRes1845 = 1845;

        @ColorRes
        public static final int colorRes1941 = 1941;

        @ColorRes
        public static final int colorRes1846 = 1846;

        @ColorRes
        public static final int colorRes1743 = 1743;

        @ColorRes
        public static final int colorRes1847 = 1847;

        @ColorRes
        public static final int colorRes1942 = 1942;

        @ColorRes
        public static final int colorRes1848 = 1848;

        @ColorRes
        public static final int colorRes1943 = 1943;

        @ColorRes
        public static final int colorRes1849 = 1849;

        @ColorRes
        public static final int colorRes1595 = 1595;

        @ColorRes
        public static final int colorRes1944 = 1944;

        @ColorRes
        public static final int colorRes1664 = 1664;

        @ColorRes
        public static final int colorRes1945 = 1945;

        @ColorRes
        public static final int colorRes1946 = 1946;

        @ColorRes
        public static final int colorRes1850 = 1850;

        @ColorRes
        public static final int colorRes1947 = 1947;

        @ColorRes
        public static final int colorRes1948 = 1948;

        @ColorRes
        public static final int colorRes1851 = 1851;

        @ColorRes
        public static final int colorRes1949 = 1949;

        @ColorRes
        public static final int colorRes1852 = 1852;

        @ColorRes
        public static final int colorRes1950 = 1950;

        @ColorRes
        public static final int colorRes1260 = 1260;

        @ColorRes
        public static final int colorRes1418 = 1418;

        @ColorRes
        public static final int colorRes1480 = 1480;

        @ColorRes
        public static final int colorRes1853 = 1853;

        @ColorRes
        public static final int colorRes1951 = 1951;

        @ColorRes
        public static final int colorRes1952 = 1952;

        @ColorRes
        public static final int colorRes1357 = 1357;

        @ColorRes
        public static final int colorRes1596 = 1596;

        @ColorRes
        public static final int colorRes1953 = 1953;

        @ColorRes
        public static final int colorRes1954 = 1954;

        @ColorRes
        public static final int colorRes1744 = 1744;

        @ColorRes
        public static final int colorRes1955 = 1955;

        @ColorRes
        public static final int colorRes1956 = 1956;

        @ColorRes
        public static final int colorRes1957 = 1957;

        @ColorRes
        public static final int colorRes1745 = 1745;

        @ColorRes
        public static final int colorRes1665 = 1665;

        @ColorRes
        public static final int colorRes1958 = 1958;

        @ColorRes
        public static final int colorRes1358 = 1358;

        @ColorRes
        public static final int colorRes1959 = 1959;

        @ColorRes
        public static final int colorRes1419 = 1419;

        @ColorRes
        public static final int colorRes1746 = 1746;

        @ColorRes
        public static final int colorRes1327 = 1327;

        @ColorRes
        public static final int colorRes1238 = 1238;

        @ColorRes
        public static final int colorRes1597 = 1597;

        @ColorRes
        public static final int colorRes1960 = 1960;

        @ColorRes
        public static final int colorRes1666 = 1666;

        @ColorRes
        public static final int colorRes1961 = 1961;

        @ColorRes
        public static final int colorRes1420 = 1420;

        @ColorRes
        public static final int colorRes1598 = 1598;

        @ColorRes
        public static final int colorRes1747 = 1747;

        @ColorRes
        public static final int colorRes1481 = 1481;

        @ColorRes
        public static final int colorRes1962 = 1962;

        @ColorRes
        public static final int colorRes1540 = 1540;

        @ColorRes
        public static final int colorRes1541 = 1541;

        @ColorRes
        public static final int colorRes1854 = 1854;

        @ColorRes
        public static final int colorRes1963 = 1963;

        @ColorRes
        public static final int colorRes1667 = 1667;

        @ColorRes
        public static final int colorRes1239 = 1239;

        @ColorRes
        public static final int colorRes1668 = 1668;

        @ColorRes
        public static final int colorRes1599 = 1599;

        @ColorRes
        public static final int colorRes1542 = 1542;

        @ColorRes
        public static final int colorRes1600 = 1600;

        @ColorRes
        public static final int colorRes1669 = 1669;

        @ColorRes
        public static final int colorRes1601 = 1601;

        @ColorRes
        public static final int colorRes1543 = 1543;

        @ColorRes
        public static final int colorRes1670 = 1670;

        @ColorRes
        public static final int colorRes1172 = 1172;

        @ColorRes
        public static final int colorRes1421 = 1421;

        @ColorRes
        public static final int colorRes1218 = 1218;

        @ColorRes
        public static final int colorRes1209 = 1209;

        @ColorRes
        public static final int colorRes1219 = 1219;

        @ColorRes
        public static final int colorRes1261 = 1261;

        @ColorRes
        public static final int colorRes1210 = 1210;

        @ColorRes
        public static final int colorRes1240 = 1240;

        @ColorRes
        public static final int colorRes1328 = 1328;

        @ColorRes
        public static final int colorRes1359 = 1359;

        @ColorRes
        public static final int colorRes1186 = 1186;

        @ColorRes
        public static final int colorRes1187 = 1187;

        @ColorRes
        public static final int colorRes1211 = 1211;

        @ColorRes
        public static final int colorRes1220 = 1220;

        @ColorRes
        public static final int colorRes1855 = 1855;

        @ColorRes
        public static final int colorRes1748 = 1748;

        @ColorRes
        public static final int colorRes1856 = 1856;

        @ColorRes
        public static final int colorRes1964 = 1964;

        @ColorRes
        public static final int colorRes1749 = 1749;

        @ColorRes
        public static final int colorRes1857 = 1857;

        @ColorRes
        public static final int colorRes1965 = 1965;

        @ColorRes
        public static final int colorRes1288 = 1288;

        @ColorRes
        public static final int colorRes1212 = 1212;

        @ColorRes
        public static final int colorRes1289 = 1289;

        @ColorRes
        public static final int colorRes1290 = 1290;

        @ColorRes
        public static final int colorRes1329 = 1329;

        @ColorRes
        public static final int colorRes1360 = 1360;

        @ColorRes
        public static final int colorRes1750 = 1750;

        @ColorRes
        public static final int colorRes1751 = 1751;

        @ColorRes
        public static final int colorRes1858 = 1858;

        @ColorRes
        public static final int colorRes1752 = 1752;

        @ColorRes
        public static final int colorRes1859 = 1859;

        @ColorRes
        public static final int colorRes1966 = 1966;

        @ColorRes
        public static final int colorRes1753 = 1753;

        @ColorRes
        public static final int colorRes1860 = 1860;

        @ColorRes
        public static final int colorRes1241 = 1241;

        @ColorRes
        public static final int colorRes1242 = 1242;

        @ColorRes
        public static final int colorRes1544 = 1544;

        @ColorRes
        public static final int colorRes1545 = 1545;

        @ColorRes
        public static final int colorRes1602 = 1602;

        @ColorRes
        public static final int colorRes1546 = 1546;

        @ColorRes
        public static final int colorRes1603 = 1603;

        @ColorRes
        public static final int colorRes1671 = 1671;

        @ColorRes
        public static final int colorRes1547 = 1547;

        @ColorRes
        public static final int colorRes1604 = 1604;

        @ColorRes
        public static final int colorRes1861 = 1861;

        @ColorRes
        public static final int colorRes1862 = 1862;

        @ColorRes
        public static final int colorRes1863 = 1863;

        @ColorRes
        public static final int colorRes1864 = 1864;

        @ColorRes
        public static final int colorRes1967 = 1967;

        @ColorRes
        public static final int colorRes1968 = 1968;

        @ColorRes
        public static final int colorRes1865 = 1865;

        @ColorRes
        public static final int colorRes1866 = 1866;

        @ColorRes
        public static final int colorRes1969 = 1969;

        /**
         * 1970 is the largest value in this class and is also the last one declared. Apart from
         * that, the order of the lines does not follow the values.
         */
        @ColorRes
        public static final int colorRes1970 = 1970;
    }
}
