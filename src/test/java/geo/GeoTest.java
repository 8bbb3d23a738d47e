/*
 * Checks Pt homothety, Repere unit-to-pixel conversions and the 4-pixel PointLibre zone on one
 * fixed Repere.
 */
package geo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

// regles du paquet geo
class GeoTest {
	/**
	 * Origin pixel (200,150), 10 pixels per x unit, 20 per y unit: yEcran(2)=150-40=110.
	 */
	Repere R=new Repere(200,150,400,300,10,20);
	@Test
	void homothetie(){
	Pt p=new Pt(1,2),q=p.homothetie(new Pt(-1,0),1.5);
	assertEquals(2,q.x); assertEquals(3,q.y);
	assertEquals(1,p.x);}
	@Test
	void conversions(){
	// y vers le haut
	assertEquals(215,R.xEcran(1.5)); assertEquals(110,R.yEcran(2));
	assertEquals(1.5,R.xReel(215)); assertEquals(2,R.yReel(110));}
	@Test
	void bordDeZone(){
	PointLibre p=new PointLibre(0,0);
	assertTrue(p.zone(204,146,R) && p.zone(196,154,R));
	assertFalse(p.zone(205,150,R) || p.zone(200,145,R));}
}
