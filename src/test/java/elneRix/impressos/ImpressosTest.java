/*
 * Checks printed output by pointing the dot-matrix printer setting at a temporary file and reading
 * that file back. Before each test, preparar reloads the fixture data and sets system properties,
 * which ConfigSistema prefers over the file: output goes to the file with a margin of 2, no
 * trailing lines and the cutter off. Single tests change some of these before running a receipt or
 * a report.
 */
package elneRix.impressos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import elneRix.Teste;
import elneRix.modelo.Recebimento;
import elneRix.modelo.Venda;
import elneRix.uteis.SimpleDataSource;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;

import limasoftware.conversao.ConverteDatas;

import org.junit.Before;
import org.junit.Test;

public class ImpressosTest {

	private File impressora;

	@Before
	public void preparar() throws Exception {
		Teste.prepararBanco();
		impressora = File.createTempFile("impressora", ".txt");
		// Deleting the new temp file keeps only its path, so a test can assert that nothing was
		// printed when the file does not exist.
		impressora.delete();
		System.setProperty("impressora.matricial", impressora.getPath());
		System.setProperty("comprovante.saida", "IMPRESSORA");
		System.setProperty("comprovante.margem", "2");
		System.setProperty("comprovante.linhas.final", "0");
		System.setProperty("comprovante.guilhotina.epson", "false");
	}

	private String impresso() throws Exception {
		return new String(Files.readAllBytes(impressora.toPath()));
	}

	@Test
	public void comprovanteDeRecebimento() throws Exception {
		new ComprovanteRecebimento("1").run();
		// The -1 limit keeps trailing empty strings, so the array indexes match the printed lines.
		String[] linhas = impresso().split("\n", -1);
		assertEquals("             Loja Teste", linhas[1]);
		assertEquals("    CLIENTE: Maria", linhas[7]);
		assertEquals("    01/11/2026  01/12/2026    20", linhas[11]);
		assertEquals("    01/11/2026  01/01/2027    22,5", linhas[12]);
		assertEquals("            VALOR TOTAL   : 42,50", linhas[16]);
		assertEquals("            VALOR RECEBIDO: 50,00", linhas[17]);
		assertEquals("            TROCO         : 7,50", linhas[18]);
	}

	private Venda venda() {
		Venda v = new Venda();
		v.setCodigo(7);
		v.setCliente(1);
		v.setData(ConverteDatas.convDateUserBean("10/12/2026"));
		v.setHora("09:30:00");
		v.setValor(42.5f);
		v.setValor_corrigido(40f);
		v.setCondicao(1);
		v.setObs("sem juros");
		return v;
	}

	@Test
	public void comprovanteDeVenda() throws Exception {
		// Set after preparar and before run, these ask for three blank lines at the end and turn
		// the cutter setting on.
		System.setProperty("comprovante.linhas.final", "3");
		System.setProperty("comprovante.guilhotina.epson", "true");
		new ComprovanteVendaMatricial(venda(), null).run();
		String texto = impresso();
		// Adding "\n" to each expected text checks that it ends a line rather than appearing
		// anywhere in one.
		for (String linha : new String[] { "                LOJA TESTE              ", "  CLIENTE.: MARIA", "  DATA....: 10/12/2026   09:30:00",
				"  PARAFUSO              2     1,5   3", "  PORCA                 1     39,5  39,5", "      TOTAL: 42,50", "   DESCONTO: 2,50",
				"       PAGO: 42,50", "   RECEBIDO: 50,00", "      TROCO: 7,50", "  CONDICAO: A vista", "  OBS: sem juros" })
			assertTrue(linha, texto.contains(linha + "\n"));
		// The output must end with the closing line, then the three extra newlines from
		// comprovante.linhas.final, then the bytes added when the cutter setting is on.
		assertTrue(texto.endsWith("DECLARO ESTAR CIENTE.         \n\n\n\n\u001dV1"));
	}

	@Test
	public void comprovanteDeVendaSemPortaCOMNaoImprime() throws Exception {
		System.setProperty("comprovante.saida", "COM");
		System.setProperty("comprovante.porta.com", "/dev/ttyNaoExiste");
		// The named port does not exist, so the receipt is expected to give up without writing to
		// the printer file.
		new ComprovanteVendaMatricial(venda(), null).run();
		assertFalse(impressora.exists());
	}

	@Test
	public void relatorioDeRecebimentosAbreNaTela() throws Exception {
		System.setProperty("relatorio.rodape", "Rodapé do teste");
		RelatorioSimples relatorio = new RelatorioSimples();
		relatorio.setNomeArquivoJasper("recebimentos.jasper");
		relatorio.setTituloJanela("Recebimentos de Maria");
		relatorio.setSimpleDataSource(new SimpleDataSource(new Recebimento().mostrarRecebimento(1)));
		relatorio.run();
		// The report fills these parameters from the company and city data in the fixture, plus
		// the footer property.
		assertEquals("Franca SP (16) 3322-1100 Rodapé do teste", relatorio.getParametros().get("cidadeEmpresa") + " "
				+ relatorio.getParametros().get("ufEmpresa") + " " + relatorio.getParametros().get("foneEmpresa") + " "
				+ relatorio.getParametros().get("rodape"));
		Frame visualizador = null;
		// The viewer opens as an AWT Frame. Finding a visible one with this title shows the report
		// went to the screen, and disposing it keeps it out of later tests.
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && "Recebimentos de Maria".equals(f.getTitle()))
				visualizador = f;
		assertTrue(visualizador != null);
		visualizador.dispose();
	}
}
