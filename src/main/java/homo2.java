/*
 * Shows a triangle, two chained images of it and one separate image, each produced by homothetie
 * around a movable centre with a ratio read from a text field. paint rebuilds an off-screen
 * buffer, recomputes every image point from the current free points and ratios, refreshes the
 * segments and draws them, then copies the buffer to the screen. Mouse handlers pick a point on
 * press, pass the cursor to every point while dragging, and repaint. The Ok button parses new
 * ratios and repaints. All geometry lives in static fields created on the first paint and reused
 * afterwards.
 */
import geo.PointLibre;
import geo.Pt;
import geo.Repere;
import geo.Segment;

import java.awt.Button;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JFrame;

/**
 * AWT panel drawn through its own buffer, listening to its own mouse events and to the Ok button.
 */
public class homo2 extends Panel implements MouseListener,MouseMotionListener,
ActionListener{
	static final long serialVersionUID = 220909L;
	static Repere R;							// le repère
	/**
	 * Static buffer sized to the panel; it is recreated, along with its graphics context, whenever
	 * the panel size differs from gw and gh.
	 */
	static Image img;      						// image tampon
	static Graphics g1;							// les graphiques 
	int gw,gh;									// dimensions graphiques
	// Objets : points libres, images et segments
	static PointLibre  O1,O2,O3,A,B,C;
	static Pt A1,B1,C1,A2,B2,C2,A3,B3,C3;
	static Segment AB,BC,CA,A1B1,B1C1,C1A1,A2B2,B2C2,C2A2,A3B3,B3C3,C3A3;
	static Segment O1A,O1A1,O2A1,O2A2,O3A,O3A3;
	static Segment O1B,O1B1,O2B1,O2B2,O3B,O3B3;
	static Segment O1C,O1C1,O2C1,O2C2,O3C,O3C3;
	/**
	 * Ratios of the three images, in the order the text field shows them; the second ratio applies
	 * to the first image, not to the triangle.
	 */
	double rapport=1.5,rapport1=.4,rapport2=.8;
	TextField tf=new TextField("1.5 0.4 0.8");
	Button ok=new Button("Ok");
	// -------------------Constructeur -------------------------//
	public homo2(){
	addMouseMotionListener(this);addMouseListener(this);
    add(new Label("rapport de h1, de h2 et de h3"));
    add(tf);add(ok);
    ok.addActionListener(this);
	setBackground(Color.WHITE);}
   	//-------------------Mise a jour -------------------------//
	@Override
	public void update(Graphics g){paint(g);}
	//-------------------Dessin-------------------------------- //
	public void  paint(Graphics g){
	 // si nouvelle image alors reconstruction
	 if(img==null ||gw!=getSize().width || gh!=getSize().height){
	 //	 mise a jour des donnees
	 gw=getSize().width; gh=getSize().height;
	 // A new buffer is needed at the new size, and the previous context is released before being
	 // replaced.
	 img=createImage(gw,gh);                       
	 if(g1!=null) g1.dispose();				// ancien contexte libere
	 g1=img.getGraphics();
     // creation des objet geometriques visibles 
     // et de leurs images
     // ces objets serviront a tous les dessins  
	if(R==null){
		// Built only once: later resizes only call MAJ on the existing Repere, so dragged points
		// and the segment objects keep their state.
		R=new Repere(gw/2,gh/2,gw,gh,10,10);
		O1= new PointLibre(-10,-12.5);
		O2= new PointLibre(8,-12);
		O3= new PointLibre(-12,4);
		A= new PointLibre(-1.5,-2.5);
		B= new PointLibre(4,-2.5);
		C= new PointLibre(4,0);		
		AB=new Segment(); BC=new Segment(); CA=new Segment();
		A1B1=new Segment(); B1C1=new Segment(); C1A1=new Segment();
		A2B2=new Segment(); B2C2=new Segment(); C2A2=new Segment();
		A3B3=new Segment(); B3C3=new Segment(); C3A3=new Segment();
		O1A= new Segment();O1A1= new Segment();O2A1= new Segment();O2A2= new Segment();
		O3A= new Segment();O3A3= new Segment();
		O1B= new Segment();O1B1= new Segment();O2B1= new Segment();O2B2= new Segment();
		O3B= new Segment();O3B3= new Segment();
		O1C= new Segment();O1C1= new Segment();O2C1= new Segment();O2C2= new Segment();
		O3C= new Segment();O3C3= new Segment(); 
		}
	else R.MAJ(gw/2,gh/2,gw,gh,10,10); 
	}
	// position des images associees
	A1=A.homothetie(O1, rapport);B1=B.homothetie(O1, rapport);C1=C.homothetie(O1, rapport);
	// The second image is computed from the first image's points, so changing the first centre or
	// ratio also moves this image.
	A2=A1.homothetie(O2, rapport1); B2=B1.homothetie(O2, rapport1); C2=C1.homothetie(O2, rapport1);
	// The third image is taken from the original triangle, independent of the other two.
	A3=A.homothetie(O3, rapport2); B3=B.homothetie(O3, rapport2); C3=C.homothetie(O3, rapport2);
	// mise a jour
	AB.MAJ(A,B); BC.MAJ(B,C); CA.MAJ(C,A);
	// Each segment is refreshed from the points just computed, so the drawing follows every drag
	// and every ratio change.
	A1B1.MAJ(A1,B1); B1C1.MAJ(B1,C1); C1A1.MAJ(C1,A1);
	A2B2.MAJ(A2,B2);B2C2.MAJ(B2,C2);C2A2.MAJ(C2,A2);
	A3B3.MAJ(A3,B3);B3C3.MAJ(B3,C3);C3A3.MAJ(C3,A3);
	O1A.MAJ(O1,A);O1A1.MAJ(O1,A1);O2A1.MAJ(O2,A1);O2A2.MAJ(O2,A2);
	O3A.MAJ(O3,A);O3A3.MAJ(O3,A3);
	O1B.MAJ(O1,B);O1B1.MAJ(O1,B1);O2B1.MAJ(O2,B1);O2B2.MAJ(O2,B2);
	O3B.MAJ(O3,B);O3B3.MAJ(O3,B3);
	O1C.MAJ(O1,C);O1C1.MAJ(O1,C1);O2C1.MAJ(O2,C1);O2C2.MAJ(O2,C2);
	O3C.MAJ(O3,C);O3C3.MAJ(O3,C3);
	//--------------- reconstruction du tampon-------------------//
	// choix de la police
     g1.setFont(new Font("SansSerif", Font.PLAIN,12));
	// fond blanc du tampon
	g1.setColor(getBackground());
	// Clears the whole buffer first, since update no longer clears the panel.
	g1.fillRect(0,0,R.XMAX,R.YMAX);
	// Vecteurs : a traiter en premier
	g1.setColor(Color.YELLOW);
	// Construction lines are drawn first so that triangles and points drawn later lie on top of
	// them.
	O1A.trace("",R,g1);
	O1A1.trace("",R,g1);
	O2A1.trace("",R,g1);
	O2A2.trace("",R,g1);
	O1B.trace("",R,g1);
	O1B1.trace("",R,g1);
	O2B1.trace("",R,g1);
	O2B2.trace("",R,g1);
	O1C.trace("",R,g1);
	O1C1.trace("",R,g1);
	O2C1.trace("",R,g1);
	O2C2.trace("",R,g1);
	// Lines through the third centre get their own colour, because that image does not chain with
	// the others.
	g1.setColor(Color.CYAN);
	O3A.trace("",R,g1);
	O3A3.trace("",R,g1);
	O3B.trace("",R,g1);
	O3B3.trace("",R,g1);
	O3C.trace("",R,g1);
	O3C3.trace("",R,g1);
	//--------------Cadre-------------------
	g1.setColor(Color.BLACK);
	R.cadre(g1);
	//---------------- Triangle initial----------------------
	g1.setColor(Color.BLUE);

	AB.trace("",R,g1);
	BC.trace("",R,g1);
	CA.trace("",R,g1);
	// --------- triangle image T1----------------------
	A1B1.trace("",R,g1);
	B1C1.trace("",R,g1);
	C1A1.trace("",R,g1);
	// --------- triangle image T2----------------------
	A2B2.trace("",R,g1);
	B2C2.trace("",R,g1);
	C2A2.trace("",R,g1);
	// --------- noms des images----------------------
	A1.traceNom("A1",R,g1);
	B1.traceNom("B1",R,g1);
	C1.traceNom("C1",R,g1);
	A2.traceNom("A2",R,g1);
	B2.traceNom("B2",R,g1);
	C2.traceNom("C2",R,g1);
	A3.traceNom("A3",R,g1);
	B3.traceNom("B3",R,g1);
	C3.traceNom("C3",R,g1);
	// --------- triangle image T3----------------------
	g1.setColor(Color.GREEN);
	A3B3.trace("",R,g1);
	B3C3.trace("",R,g1);
	C3A3.trace("",R,g1);
	// Objets initiaux
	g1.setColor(Color.RED);
	// Free points are drawn last, in red, so they stay visible above every segment.
	A.trace("A",R,g1);
	B.trace("B",R,g1);
	C.trace("C",R,g1);
	O1.trace("o1",R,g1);
	O2.trace("o2",R,g1);
	O3.trace("o3",R,g1);
	
	// Copying the finished buffer in one call keeps partial drawing off the screen.
	g.drawImage(img,0,0,this); 
	}
   // lecture des rapports saisis
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource()==ok){
			// Each ratio starts at its current value and is replaced only by what parses, so
			// invalid text keeps the old ratios.
			double n1=rapport,n2=rapport1,n3=rapport2;
			String st1=tf.getText().trim();
			// The text is split at its first space, and the rest at its next space. parseDouble
			// accepts the leading spaces left in the substrings, so repeated spaces still work.
			int j=st1.indexOf(' '),j1=-1;
			String st2="";
			if (j!=-1){
				st2=st1.substring(j).trim();
				j1=st2.indexOf(' ');
				}
			// A single value sets only the third ratio: "3" with the defaults gives 1.5 0.4 3.0.
			if (j==-1)	try{n3=Double.parseDouble(st1);}catch(NumberFormatException f1){}
			else if (j1==-1){
				// Two values set the first two ratios: for "2 0.5", the split is at index 1 and
				// the rest "0.5" has no space, giving 2 and 0.5 with the third unchanged. If the
				// second value fails to parse, the first is still kept.
				try{n1=Double.parseDouble(st1.substring(0,j)); n2=Double.parseDouble(st1.substring(j));}
				catch(NumberFormatException f1){}
			}	
	        else{
				// Three values set all three ratios. A failure at any value keeps the ones already
				// parsed before it.
				try{n1=Double.parseDouble(st1.substring(0,j));
					n2=Double.parseDouble(st2.substring(0,j1));
					n3=Double.parseDouble(st2.substring(j1));
				}	catch(NumberFormatException f1){}
			}
			rapport=n1;
			rapport1=n2;
			rapport2=n3;
			// The field is rewritten with the ratios actually in use, which shows which parts were
			// accepted.
			tf.setText(rapport+" "+rapport1+" "+rapport2);repaint();
			}		
	}
// --------Gestion du deplacement des objets -----------------//
	public void mousePressed(MouseEvent e){
	int x=e.getX(), y=e.getY();
	// Each condition assigns the flag. The first point in this order whose zone holds the cursor
	// gets true, and the points before it get false. Points after it are not tested and keep their
	// flag.
	if (A.deplace=A.zone(x,y,R)) ;
	else if (B.deplace=B.zone(x,y,R)) ;
	else if (C.deplace=C.zone(x,y,R)) ;
	else if (O1.deplace=O1.zone(x,y,R)) ;
	else if (O2.deplace=O2.zone(x,y,R)) ;
	else if (O3.deplace=O3.zone(x,y,R)) ;
	};
    // methode pour faire bouger les points
    public void  mouseDragged(MouseEvent e){
	int x=e.getX(), y=e.getY();
	// bouge receives the same cursor position on all six points, and repaint then recomputes every
	// image from them.
	A.bouge(x,y,R);B.bouge(x,y,R);C.bouge(x,y,R);
	O1.bouge(x,y,R);O2.bouge(x,y,R);O3.bouge(x,y,R);
	repaint();
	};
	public void mouseReleased(MouseEvent e){
    // Clears every flag so the next press starts with no point selected.
    A.deplace=B.deplace=C.deplace=O1.deplace=O2.deplace=O3.deplace=false;
	};
	public void mouseMoved(MouseEvent e){
    int x=e.getX(),y=e.getY();
	// Shows a hand cursor over any draggable point.
	if (A.zone(x,y,R)||B.zone(x,y,R)||C.zone(x,y,R)||O1.zone(x,y,R)||
	O2.zone(x,y,R)||O3.zone(x,y,R))
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	else setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	};
    public void  mouseClicked(MouseEvent e){};
    public void  mouseEntered(MouseEvent e){};
    public void  mouseExited(MouseEvent e){};
    
	
    /**
     * Opens the panel in a 400 by 400 window that ends the program on close; the first paint
     * builds the geometry.
     */
    public static void main(String[] args) {
		homo2 lhomo=new homo2();
		JFrame fenetre = new JFrame("homo2");
		fenetre.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		fenetre.add(lhomo);
		fenetre.setSize(400,400);fenetre.setVisible(true);
	}

}
//-------------------------Fin ----------------------------//
